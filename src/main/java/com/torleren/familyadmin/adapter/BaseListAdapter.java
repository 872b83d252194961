package com.torleren.familyadmin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over beans of type T. It shows the very list given to setListData, so sorting
 * getListData() sorts the rows. Subclasses fill each row in getView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    private List<T> mListData = new ArrayList<>();

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public void setListData(List<T> listData) {
        mListData = listData;
    }

    public List<T> getListData() {
        return mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public T getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The row to fill: convertView when the list recycles one, else a new row from layoutRes.
     */
    protected View inflate(int layoutRes, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : LayoutInflater.from(mContext).inflate(layoutRes, parent, false);
    }

    protected static void setText(View row, int id, String text) {
        ((TextView) row.findViewById(id)).setText(text);
    }
}
