package com.torleren.familyadmin.activity.work;

import com.torleren.familyadmin.net.HttpRequest;

/**
 * 商品: the shop's products, on the same screen as the categories. 新增 opens
 * ProductAddActivity; the list reloads on return.
 */
public class ProductActivity2 extends ProductActivity {

    @Override
    public void requestList() {
        showLoading();
        HttpRequest.getInstance(getApplicationContext()).productList(this, userParams(), 1);
    }

    @Override
    public void onClickRight() {
        openActivity(ProductAddActivity.class);
    }
}
