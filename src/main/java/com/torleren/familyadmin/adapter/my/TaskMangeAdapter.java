/*
 * Shows one item_task_month row per TaskDetailBean.DataBean.ListBean, with its month and money
 * strings copied unchanged. TaskDetailAdapter in the work package subclasses this without
 * overriding anything, so a change to this binding or layout also changes that list.
 */
package com.torleren.familyadmin.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.work.TaskDetailBean;

/**
 * The money done in each month of the year.
 */
public class TaskMangeAdapter extends BaseListAdapter<TaskDetailBean.DataBean.ListBean> {

    public TaskMangeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_task_month, convertView, parent);
        TaskDetailBean.DataBean.ListBean bean = getItem(position);
        setText(row, R.id.tv_month, bean.getMonth());
        setText(row, R.id.tv_money, bean.getMoney());
        return row;
    }
}
