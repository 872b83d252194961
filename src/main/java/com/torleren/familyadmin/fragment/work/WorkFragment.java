/*
 * Work dashboard screen that shows today's order count and amount, and links to orders, tasks,
 * messages, schedule, staff and two product screens. Creating the view requests today's data, and
 * every resume requests the schedule list. Both requests carry the logged-in user's id and an
 * order code, 1 or 2, that dataBack switches on to pick the parser. finishBack stops the
 * pull-to-refresh animation. onDestroyView clears the bound fields, so late responses must check
 * them for null.
 */
package com.torleren.familyadmin.fragment.work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.my.HistoryOrderActivity;
import com.torleren.familyadmin.activity.my.MessageActivity;
import com.torleren.familyadmin.activity.work.ProductActivity;
import com.torleren.familyadmin.activity.work.ProductActivity2;
import com.torleren.familyadmin.activity.work.Schedule2Activity;
import com.torleren.familyadmin.activity.work.StaffActivity;
import com.torleren.familyadmin.activity.work.TaskCenterActivity;
import com.torleren.familyadmin.bean.work.ScheduleListBean;
import com.torleren.familyadmin.bean.work.TodayDataBean;
import com.torleren.familyadmin.fragment.BaseFragment;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class WorkFragment extends BaseFragment {
    @BindView(R.id.tv_today_order)
    TextView tvTodayOrder;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;

    /**
     * Kept across view recreation so the layout is inflated only once and later onCreateView calls
     * reuse the same tree.
     */
    private View mRootView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_product2)
    TextView tvProduct2;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == mRootView) {
            mRootView = inflater.inflate(R.layout.fragment_work, null);
        }
        // Binding runs on every onCreateView, not only the first, because onDestroyView unbinds
        // and nulls the view fields.
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initData();
        initEvent();
        return mRootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this screen, so the schedule list is reloaded even when the view
        // is reused.
        requestScheduleList();
    }

    private void initView() {

    }

    private void initData() {
        requestTodayData();

    }

    private void initEvent() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads only today's figures; the schedule list is reloaded only
                // in onResume.
                requestTodayData();
            }
        });
    }

    public void requestTodayData() {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        // The numeric id becomes a string by concatenation with an empty string, since the
        // parameter map holds strings only.
        paramsMap.put("userId", UserInfoManger.getUserInfo(getContext()).getId() + "");
        // Order code 1 selects the TodayDataBean branch in dataBack.
        HttpRequest.getInstance(getContext()).todayData(this, paramsMap, 1);
    }

    public void requestScheduleList() {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfoManger.getUserInfo(getContext()).getId() + "");
        // Order code 2 selects the ScheduleListBean branch in dataBack.
        HttpRequest.getInstance(getContext()).scheduleList(this, paramsMap, 2);
    }

    @OnClick(R.id.tv_order)
    public void onClickOrder() {
        openActivity(HistoryOrderActivity.class);
    }

    @OnClick(R.id.tv_task)
    public void onClickTask() {
        openActivity(TaskCenterActivity.class);
    }

    @OnClick(R.id.tv_notice)
    public void onClickNotice() {

        openActivity(MessageActivity.class);
    }

    @OnClick(R.id.tv_day)
    public void onClickDayTask() {
        openActivity(Schedule2Activity.class);
    }

    @OnClick(R.id.tv_staff)
    public void onClickStaff() {
        // Role 1 opens staff management and role 2 gets a toast limiting it to store managers; any
        // other role id does nothing.
        int roleId = UserInfoManger.getUserInfo(getContext()).getRole_id();
        if (roleId == 1) {
            openActivity(StaffActivity.class);
        } else if (roleId == 2) {
            showToast("此功能仅针对店长开放");
        }
    }

    @OnClick(R.id.tv_product)
    public void onClickProduct() {
        openActivity(ProductActivity.class);
    }

    @OnClick(R.id.tv_product2)
    public void onClickProduct2() {
        openActivity(ProductActivity2.class);
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // After onDestroyView the binding sets refreshLayout to null, so a response that arrives
        // later must not touch it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void dataBack(String result, int order) {
        super.dataBack(result, order);
        // An empty or null response is ignored for both order codes, leaving the current text and
        // events unchanged.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        switch (order) {
            case 1:
                TodayDataBean entity = JSONObject.parseObject(result, TodayDataBean.class);
                if (entity != null && entity.getData() != null) {
                    // The text views are null once the view is destroyed, so a late response is
                    // parsed and then discarded.
                    if (tvTodayOrder != null && tvTodayMoney != null) {
                        tvTodayOrder.setText(entity.getData().getTotalCount());
                        tvTodayMoney.setText(entity.getData().getTotalMoney());
                    }
                }
                break;
            case 2:
                ScheduleListBean bean = JSONObject.parseObject(result, ScheduleListBean.class);
                if (bean != null) {
                    // Only a non-empty list is posted, so an empty response keeps the previous
                    // sticky event for subscribers; being sticky, it also reaches subscribers that
                    // register after the post.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        EventBus.getDefault().postSticky(bean);
                    }
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields and click listeners; calling it twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

}
