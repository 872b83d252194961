/*
 * Lists ScheduleBean events in item_schedule rows, showing the title and the start time cut down
 * to hours and minutes.
 */
package com.torleren.familyadmin.adapter.work;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.work.ScheduleBean;
import com.torleren.familyadmin.util.DateUtils;

import java.util.Date;

/**
 * The day's events of the device calendar.
 */
public class ScheduleAdapter extends BaseListAdapter<ScheduleBean> {

    public ScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_schedule, convertView, parent);
        ScheduleBean bean = getItem(position);
        setText(row, R.id.tv_content, bean.getTitle());
        // java.util.Date reads startTime as milliseconds since the epoch, and the HH:mm pattern
        // formats it. An event starting at half past two in the afternoon shows 14:30, and the
        // date part is dropped.
        setText(row, R.id.tv_time, DateUtils.format(new Date(bean.getStartTime()), "HH:mm"));
        return row;
    }
}
