/*
 * Fills one row per order of a customer with its number, money and creation time, reusing recycled
 * rows through BaseListAdapter.inflate.
 */
package com.torleren.familyadmin.adapter.customer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.customer.CustomerDetailBean;

/**
 * A customer's order records.
 */
public class CustomerDetailAdapter extends BaseListAdapter<CustomerDetailBean.DataBean.OrderListBean> {

    public CustomerDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each text is set on every call, since a recycled row still holds the previous order's
        // values.
        View row = inflate(R.layout.item_customer_order, convertView, parent);
        CustomerDetailBean.DataBean.OrderListBean bean = getItem(position);
        setText(row, R.id.tv_number, bean.getNumber());
        setText(row, R.id.tv_money, bean.getMoney());
        setText(row, R.id.tv_time, bean.getCreate_time());
        return row;
    }
}
