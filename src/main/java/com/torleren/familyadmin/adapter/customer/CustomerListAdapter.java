/*
 * Fills customer rows and sends their button taps back to CustomerFragment. The role passed in
 * decides which buttons show: role 1 gets assign on every row and check on rows with status 1,
 * while any other role gets only call.
 */
package com.torleren.familyadmin.adapter.customer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.BaseListAdapter;
import com.torleren.familyadmin.bean.customer.CustomerListBean;
import com.torleren.familyadmin.fragment.CustomerFragment;
import com.torleren.familyadmin.net.BaseUrl;
import com.torleren.familyadmin.util.GlideUtils;

/**
 * Customer rows. Anyone can call a customer; a shop owner (role 1) also reviews pending customers
 * and assigns customers to staff.
 */
public class CustomerListAdapter extends BaseListAdapter<CustomerListBean.DataBean> {

    private final CustomerFragment mFragment;
    private final int mRoleId;

    public CustomerListAdapter(CustomerFragment fragment, int roleId) {
        super(fragment.getContext());
        mFragment = fragment;
        mRoleId = roleId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(R.layout.item_customer, convertView, parent);
        final CustomerListBean.DataBean bean = getItem(position);
        // The bean's img holds a path that is appended to BaseUrl.IMAGE_URL.
        GlideUtils.LoadHeadImage(mContext, BaseUrl.IMAGE_URL + bean.getImg(), (ImageView) row.findViewById(R.id.im_photo));
        setText(row, R.id.tv_name, bean.getName());
        setText(row, R.id.tv_phone, bean.getPhone());
        // Status 1, 2 and 3 are the entries of R.array.customer_status in that order.
        setText(row, R.id.tv_status, mContext.getResources().getStringArray(R.array.customer_status)[bean.getStatus() - 1]);
        setText(row, R.id.tv_level, bean.getLevel());
        // Listeners and visibility are set on every call because rows are recycled; otherwise a
        // reused row would keep the previous customer's bean and buttons.
        row.findViewById(R.id.tv_call).setOnClickListener(view -> mFragment.onClickCall(bean.getPhone()));
        View check = row.findViewById(R.id.tv_check);
        // For example, role 1 with status 1 shows check; role 1 with status 2, or any other role,
        // hides it.
        check.setVisibility(mRoleId == 1 && bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
        check.setOnClickListener(view -> mFragment.onClickCheck(bean));
        View assign = row.findViewById(R.id.tv_assign);
        assign.setVisibility(mRoleId == 1 ? View.VISIBLE : View.GONE);
        assign.setOnClickListener(view -> mFragment.onClickAssign(bean));
        return row;
    }
}
