/*
 * Shows a grid of visit records for one customer, fetched from the server as either VISIT or CAR
 * records depending on the use type. The host sets the use type and customer id before the
 * fragment resumes, and both survive recreation through the saved-state bundle. Each resume, pull
 * to refresh and date pick sends a request through HttpRequest with request code 1. The reply
 * comes back in dataBack, which fills the adapter, or shows the error panel when there is nothing
 * to list.
 */
package com.torleren.familyadmin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.adapter.my.visitGridAdapter;
import com.torleren.familyadmin.bean.my.VisitDetailBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.util.StringUtil;

import java.util.HashMap;

/**
 * 访问详情列表
 */
public class VisitDetailFragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.grid_view_visit)
    GridView gridViewVisit;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_data_error)
    TextView tvDataError;
    @BindView(R.id.lin_error)
    LinearLayout linError;

    private View mRootView;

    private int mCurUseType = 0;//0-VISIT 1-CAR

    private visitGridAdapter mAdapter;
    /**
     * The record type sent with each request; it is filled from mCurUseType in onResume and stays
     * empty until the first resume.
     */
    private String type = "";
    /**
     * Has to be set through setCustomerId before the first resume, because onResume sends a
     * request at once.
     */
    private String mCustomerId = "";

    /**
     * A fragment restored after its activity is recreated gets back the use type and customer id
     * it was given.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurUseType = savedInstanceState.getInt("use_type");
            mCustomerId = savedInstanceState.getString("customer_id");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("use_type", mCurUseType);
        outState.putString("customer_id", mCustomerId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and then kept, so a view recreated after
        // onDestroyView reuses it; binding runs every time because unbind cleared the fields.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_visit_detail, null);
        }
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initEvent();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mapping happens here, so a use type set while paused takes effect on the next resume:
        // setUseType(1) followed by a resume sends type CAR. Any other value keeps the previous
        // type.
        switch (mCurUseType) {
            case 0:
                type = "VISIT";
                break;
            case 1:
                type = "CAR";
                break;
        }
        // Every resume reloads the list without a date filter, so coming back to the screen drops
        // an earlier date selection.
        onRequestData("");
    }

    private void initView() {
        refreshLayout.setEnableLoadmore(false);//关闭上拉加载
        mAdapter = new visitGridAdapter(getContext());
        gridViewVisit.setAdapter(mAdapter);
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onRequestData("");
            }
        });
    }

    /**
     * An empty timeStr asks for the unfiltered list; a non-empty one is added as the timeStr
     * parameter.
     */
    private void onRequestData(String timeStr) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("customerId", mCustomerId);
        paramsMap.put("type", type);
        if (!TextUtils.isEmpty(timeStr)) { //按日期请求
            paramsMap.put("timeStr", timeStr);
        }
        showLoading();
        // Request code 1 is the value dataBack switches on to recognise this reply.
        HttpRequest.getInstance(getContext()).visitDetail(this, paramsMap, 1);
    }

    public void setUseType(int useType) {
        mCurUseType = useType;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    /**
     * 选择日期筛选
     *
     * @param date
     */
    public void onSelectDate(String date) {
        // The date string is passed on unchanged; an empty string acts like a plain refresh.
        onRequestData(date);
    }


    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // The views are null once unbound, so a reply that arrives after onDestroyView is dropped.
        if (str == null || refreshLayout == null) {
            return;
        }
        switch (order) {
            case 1:
                // A reply that is not JSON is ignored, leaving the grid and both panels as they
                // were.
                if (!StringUtil.isJson(str)) {
                    return;
                }
                VisitDetailBean entity = JSONObject.parseObject(str, VisitDetailBean.class);
                // A missing body or an empty list hides the refresh layout and shows the error
                // panel in its place.
                if (entity == null || entity.getData() == null || entity.getData().size() <= 0) {
                    refreshLayout.setVisibility(View.GONE);
                    linError.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    linError.setVisibility(View.GONE);
                    // The adapter's list is replaced with the new records before the grid is told
                    // to redraw.
                    mAdapter.setListData(entity.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // Stops the pull-to-refresh spinner, unless the view is already gone.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so that late callbacks see the view as gone; mRootView is kept
        // for reuse.
        unbinder.unbind();
    }
}
