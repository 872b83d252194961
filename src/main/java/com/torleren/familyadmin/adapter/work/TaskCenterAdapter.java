/*
 * Fills item_task_center rows from TaskCenterBean.DataBean.ListBean with the staff name, money and
 * okMoney, each passed as the stored string.
 */
package com.torleren.familyadmin.adapter.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.work.TaskCenterBean;

/**
 * Each staff member's yearly task and the money done this year.
 */
public class TaskCenterAdapter extends BaseListAdapter<TaskCenterBean.DataBean.ListBean> {

    public TaskCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_task_center, convertView, parent);
        TaskCenterBean.DataBean.ListBean bean = getItem(position);
        setText(row, R.id.tv_name, bean.getName());
        setText(row, R.id.tv_money, bean.getMoney());
        // The two amounts sit side by side as given; nothing here computes a difference or ratio
        // between them.
        setText(row, R.id.tv_ok_money, bean.getOkMoney());
        return row;
    }
}
