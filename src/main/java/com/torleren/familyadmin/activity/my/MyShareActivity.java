package com.torleren.familyadmin.activity.my;

import com.torleren.familyadmin.activity.PlainActivity;

/**
 * 我的分享
 */
public class MyShareActivity extends PlainActivity {
}
