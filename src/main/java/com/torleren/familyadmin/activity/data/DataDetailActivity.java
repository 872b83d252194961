package com.torleren.familyadmin.activity.data;

import com.torleren.familyadmin.activity.PlainActivity;

/**
 * 数据详情
 */
public class DataDetailActivity extends PlainActivity {
}
