/*
 * Shows one month's customer statistics in six text views and reports that month's new-customer
 * figure to the enclosing DataCountFragment. Every load goes through requestDataList, which sends
 * the user id and an optional month to HttpRequest under order code 1. Loads start in
 * onCreateView, on pull-to-refresh and from onDateSelect. dataBack parses the reply into
 * DataCountCustomerBean, fills the views and passes the figure to the parent's setCurMoney.
 * finishBack stops the refresh indicator.
 */
package com.torleren.familyadmin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.bean.data.DataCountCustomerBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.StringUtil;

import java.util.HashMap;

public class DataCountCustomerFragment extends BaseFragment {
    private View mRootView;
    Unbinder unbinder;
    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.tv_new_order)
    TextView tvNewOrder;
    @BindView(R.id.tv_new_money)
    TextView tvNewMoney;
    @BindView(R.id.tv_get_balance)
    TextView tvGetBalance;
    @BindView(R.id.tv_old_money)
    TextView tvOldMoney;
    @BindView(R.id.tv_old_order)
    TextView tvOldOrder;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private String mCurMonthNewCustomer = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the pager recreates this page's view.
        // Binding is redone each time because onDestroyView unbinds it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_data_count_customer, null);
        }
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        requestDataList("");
        return mRootView;
    }

    private void initView() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always passes an empty date, so the reload carries no monthStr even
                // after a month was picked through onDateSelect.
                requestDataList("");
            }
        });
    }

    public void requestDataList(String date){
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        // The id becomes text by concatenation with an empty string. An empty date below leaves
        // monthStr out, so the request then carries only userId.
        paramsMap.put("userId",UserInfoManger.getUserInfo(getContext()).getId() + "");
        if (!TextUtils.isEmpty(date)){
            paramsMap.put("monthStr",date);
        }
        HttpRequest.getInstance(getContext()).dataCountCustomer(this,paramsMap,1);
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // The views are null once unbound, so a reply that arrives after onDestroyView is dropped.
        if (TextUtils.isEmpty(str) || tvSaleNumber == null) return;
        if (order == 1){
            if (!StringUtil.isJson(str)){
                return;
            }

            DataCountCustomerBean bean = JSONObject.parseObject(str,DataCountCustomerBean.class);
            // A null bean or null data leaves every view and the stored figure as they were.
            if (bean != null && bean.getData() != null){
                // The new-customer figure the parent shows when this tab is selected. It stays ""
                // until a response arrives.
                mCurMonthNewCustomer = bean.getData().getThisMonthNewCustomer();
                if (getParentFragment() != null) {
                    ((DataCountFragment)getParentFragment()).setCurMoney(this, mCurMonthNewCustomer);
                }
                tvSaleNumber.setText(bean.getData().getXiadanKehu());
                tvNewOrder.setText(bean.getData().getNewCus());
                tvNewMoney.setText(bean.getData().getNewChanzhi());
                tvGetBalance.setText(bean.getData().getChanzhi());
                tvOldMoney.setText(bean.getData().getOldChanzhi());
                tvOldOrder.setText(bean.getData().getOldCus());
            }
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // The layout is null after unbind, so a late finishBack changes nothing.
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
    }

    /**
     * The parent calls this only while this page is selected, and only with a non-empty month
     * string.
     */
    public void onDateSelect(String date){
        requestDataList(date);
    }

    public String getCurMonthNewCustomer() {
        return mCurMonthNewCustomer;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
