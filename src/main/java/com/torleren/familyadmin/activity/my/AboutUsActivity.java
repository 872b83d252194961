package com.torleren.familyadmin.activity.my;

import com.torleren.familyadmin.activity.PlainActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends PlainActivity {
}
