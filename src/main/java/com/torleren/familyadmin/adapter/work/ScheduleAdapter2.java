/*
 * Binds server schedules (ScheduleListBean.DataBean) to the same item_schedule layout
 * ScheduleAdapter uses, so both lists look alike; here the content, not the title, fills
 * tv_content.
 */
package com.torleren.familyadmin.adapter.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.work.ScheduleListBean;

/**
 * The day's schedules from the server.
 */
public class ScheduleAdapter2 extends BaseListAdapter<ScheduleListBean.DataBean> {

    public ScheduleAdapter2(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_schedule, convertView, parent);
        ScheduleListBean.DataBean bean = getItem(position);
        setText(row, R.id.tv_content, bean.getContent());
        // schedule_time is shown exactly as the string arrived, without the HH:mm formatting the
        // calendar list applies.
        setText(row, R.id.tv_time, bean.getSchedule_time());
        return row;
    }
}
