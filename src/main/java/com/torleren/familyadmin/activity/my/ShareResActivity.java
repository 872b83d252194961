package com.torleren.familyadmin.activity.my;

import com.torleren.familyadmin.activity.PlainActivity;

/**
 * 分享资源
 */
public class ShareResActivity extends PlainActivity {
}
