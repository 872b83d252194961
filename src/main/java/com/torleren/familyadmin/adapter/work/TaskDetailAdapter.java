package com.torleren.familyadmin.adapter.work;

import android.content.Context;

import com.torleren.familyadmin.adapter.my.TaskMangeAdapter;

/**
 * The same month rows as the task manage grid, in a list.
 */
public class TaskDetailAdapter extends TaskMangeAdapter {

    public TaskDetailAdapter(Context context) {
        super(context);
    }
}
