package com.torleren.familyadmin.activity.my;

import com.torleren.familyadmin.activity.PlainActivity;

/**
 * 我的钱包
 */
public class MyWalletActivity extends PlainActivity {
}
