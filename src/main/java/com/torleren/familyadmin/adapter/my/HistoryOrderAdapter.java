/*
 * Fills each order row of a list from HistoryOrderBean.DataBean. Number, customer, money and time
 * go in as given. The int status becomes text by indexing the R.array.order_status string array
 * one place past the status.
 */
package com.torleren.familyadmin.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.my.HistoryOrderBean;

public class HistoryOrderAdapter extends BaseListAdapter<HistoryOrderBean.DataBean> {

    public HistoryOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_history_order, convertView, parent);
        HistoryOrderBean.DataBean bean = getItem(position);
        setText(row, R.id.tv_number, bean.getNumber());
        // Status 0 is the entry after 全部分类 in R.array.order_status.
        setText(row, R.id.tv_status, mContext.getResources().getStringArray(R.array.order_status)[bean.getStatus() + 1]);
        setText(row, R.id.tv_customer, bean.getCustomer_name());
        setText(row, R.id.tv_money, bean.getMoney());
        setText(row, R.id.tv_time, bean.getCreate_time());
        return row;
    }
}
