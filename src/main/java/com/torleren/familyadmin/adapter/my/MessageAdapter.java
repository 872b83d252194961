/*
 * Binds each MessageBean.DataBean to an item_message row, copying the title, content and creation
 * time unchanged into the views with those ids; the message id is not shown.
 */
package com.torleren.familyadmin.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.my.MessageBean;

public class MessageAdapter extends BaseListAdapter<MessageBean.DataBean> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call writes all three fields, which matters whenever the list hands back a row it
        // showed before.
        View row = inflate(R.layout.item_message, convertView, parent);
        MessageBean.DataBean bean = getItem(position);
        setText(row, R.id.tv_title, bean.getTitle());
        setText(row, R.id.tv_content, bean.getContent());
        setText(row, R.id.tv_time, bean.getCreate_time());
        return row;
    }
}
