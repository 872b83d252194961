/*
 * Shows each staff member's name beside one figure, chosen by the type fixed at construction.
 */
package com.torleren.familyadmin.adapter.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.data.DataCountMoneyBean;

/**
 * One cell per staff member: type 0 shows the order count, type 1 the money.
 */
public class DataCountAdapter extends BaseListAdapter<DataCountMoneyBean.DataBean.ListBean> {

    /**
     * Set once, so one adapter shows a single figure; showing the other figure takes a new
     * adapter.
     */
    private final int mType;

    public DataCountAdapter(Context context, int type) {
        super(context);
        mType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_data_count, convertView, parent);
        DataCountMoneyBean.DataBean.ListBean bean = getItem(position);
        setText(row, R.id.tv_name, bean.getName());
        // Only type 0 shows counts; any other value, not just 1, shows moneys.
        setText(row, R.id.tv_value, mType == 0 ? bean.getCounts() : bean.getMoneys());
        return row;
    }
}
