/*
 * Shows a month's sales totals in two text views and two grids, and reports the total money figure
 * to the enclosing DataCountFragment. requestDataList sends the user id and an optional month to
 * HttpRequest under order code 1; onCreateView, pull-to-refresh and onDateSelect all call it.
 * dataBack parses the reply into DataCountMoneyBean. When there is data, it fills the totals and
 * both grid adapters from one list; otherwise it clears them and shows a toast. In both cases the
 * parent's setCurMoney receives the new figure, and finishBack stops the refresh indicator.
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
import com.torleren.familyadmin.adapter.data.DataCountAdapter;
import com.torleren.familyadmin.bean.data.DataCountMoneyBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.StringUtil;
import com.torleren.familyadmin.view.NotScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class DataCountMoneyFragment extends BaseFragment {
    private View mRootView;
    Unbinder unbinder;
    @BindView(R.id.tv_sale_number)
    TextView tvSaleNumber;
    @BindView(R.id.tv_get_balance)
    TextView tvGetBalance;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.grid_sale_number)
    NotScrollGridView gridSaleNumber;
    @BindView(R.id.grid_get_balance)
    NotScrollGridView gridGetBalance;

    private DataCountAdapter mAdapterCount;
    private DataCountAdapter mAdapterMoney;

    private String mCurMonthMoney = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused when the pager recreates the view. bind,
        // initView and initEvent run again on each creation, so the adapters are rebuilt for the
        // new grids.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_data_count_money, null);
        }
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initEvent();
        requestDataList("");
        return mRootView;
    }

    private void initView() {
        // Both adapters are DataCountAdapter instances and differ only in the second constructor
        // argument. dataBack gives both of them the same list.
        mAdapterCount = new DataCountAdapter(getContext(),0);
        gridSaleNumber.setAdapter(mAdapterCount);
        mAdapterMoney = new DataCountAdapter(getContext(),1);
        gridGetBalance.setAdapter(mAdapterMoney);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // An empty date sends no monthStr, so a refresh does not keep a month set through
                // onDateSelect.
                requestDataList("");
            }
        });
    }

    public void requestDataList(String date){
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId",UserInfoManger.getUserInfo(getContext()).getId() + "");
        if (!TextUtils.isEmpty(date)){
            paramsMap.put("monthStr",date);
        }
        HttpRequest.getInstance(getContext()).dataCountMoney(this,paramsMap,1);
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

            DataCountMoneyBean bean = JSONObject.parseObject(str,DataCountMoneyBean.class);
            // The else branch runs when the bean, its data or its list is null, or when the list
            // is empty. In that case the totals are cleared even if the server sent them.
            if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0){
                tvSaleNumber.setText(bean.getData().getTotalCounts());
                tvGetBalance.setText(bean.getData().getTotalMoneys());
                // This holds the same value as tvGetBalance and is kept so the parent can read it
                // on a tab switch.
                mCurMonthMoney = bean.getData().getTotalMoneys();
                if (getParentFragment() != null) {
                    ((DataCountFragment)getParentFragment()).setCurMoney(this, mCurMonthMoney);
                }

                mAdapterCount.setListData(bean.getData().getList());
                mAdapterCount.notifyDataSetChanged();
                mAdapterMoney.setListData(bean.getData().getList());
                mAdapterMoney.notifyDataSetChanged();
            }else {
                tvSaleNumber.setText("");
                tvGetBalance.setText("");
                mCurMonthMoney = "";
                if (getParentFragment() != null) {
                    ((DataCountFragment)getParentFragment()).setCurMoney(this, mCurMonthMoney);
                }
                // Fresh empty lists clear both grids, and notifyDataSetChanged redraws them.
                mAdapterCount.setListData(new ArrayList<>());
                mAdapterCount.notifyDataSetChanged();
                mAdapterMoney.setListData(new ArrayList<>());
                mAdapterMoney.notifyDataSetChanged();
                showToast("还没有业绩哦！");
            }
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
    }

    /**
     * Returns the value last set by dataBack: "" before any reply or after an empty one.
     */
    public String getCurMonthMoney() {
        return mCurMonthMoney;
    }

    /**
     * Changes only the stored figure; neither the summary line nor this page's views are updated.
     */
    public void setCurMonthMoney(String mCurMonthMoney) {
        this.mCurMonthMoney = mCurMonthMoney;
    }

    public void onDateSelect(String date){
        requestDataList(date);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
