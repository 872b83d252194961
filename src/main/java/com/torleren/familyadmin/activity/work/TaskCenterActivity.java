/*
 * Shows the current user's task totals and task list, and opens a member's detail on tap. The list
 * is requested on creation and again on each pull-to-refresh, both with order code 1, and dataBack
 * fills the header counts and the adapter from the reply. finishBack ends the refresh animation,
 * and tapping a row passes that row's id to TaskDetailActivity.
 */
package com.torleren.familyadmin.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.adapter.work.TaskCenterAdapter;
import com.torleren.familyadmin.bean.work.TaskCenterBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.StringUtil;

import java.util.HashMap;

public class TaskCenterActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_task_desc)
    TextView tvTaskDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_total_task)
    TextView tvTotalTask;
    @BindView(R.id.tv_complete_task)
    TextView tvCompleteTask;
    @BindView(R.id.lv_task)
    ListView lvTask;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_error)
    LinearLayout linError;
    @BindView(R.id.tv_data_error)
    TextView tvDataError;

    /**
     * Holds the rows shown in lvTask; its data is replaced as a whole on each reply that has a
     * non-empty list.
     */
    private TaskCenterAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_center);
        ButterKnife.bind(this);

        setImmersionBar(R.color.transparent, false,false);
        initView();
        initEvent();

        requestTaskList();
    }

    /**
     * Load-more is turned off, so only pull-to-refresh and onCreate trigger requests.
     */
    private void initView() {
        refreshLayout.setEnableLoadmore(false);
        mAdapter = new TaskCenterAdapter(this);
        lvTask.setAdapter(mAdapter);
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestTaskList();
            }
        });

    }

    /**
     * Sends the logged-in user's id as userId with order code 1; the reply is handled in dataBack.
     */
    public void requestTaskList() {
        showLoading();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", "" + UserInfoManger.getUserInfo(this).getId());
        HttpRequest.getInstance(this.getApplicationContext()).taskList(this, paramsMap, 1);
    }

    @OnClick(R.id.im_back)
    public void onClickBack() {
        finish();
    }

    /**
     * The row's id goes under TaskDetailActivity.USER_ID as a string, which is the key that
     * activity reads before starting its own request.
     */
    @OnItemClick(R.id.lv_task)
    public void onClickItemClick(int position) {
        TaskCenterBean.DataBean.ListBean bean = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString(TaskDetailActivity.USER_ID, "" + bean.getId());
        openActivity(TaskDetailActivity.class, bundle);
    }

    /**
     * Empty or non-JSON replies are dropped with no message. A parsed reply with a data object
     * always updates the header counts. A missing or empty list shows the error layout instead of
     * the list, while a missing data object only shows a toast.
     */
    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        switch (order) {
            case 1:
                // 任务列表
                if (!StringUtil.isJson(str)) {
                    return;
                }
                TaskCenterBean entity = JSONObject.parseObject(str, TaskCenterBean.class);
                if (entity != null && entity.getData() != null) {
                    // 显示任务信息
                    tvTotalTask.setText(entity.getData().getTotalTask());
                    tvCompleteTask.setText("当前已完成" + entity.getData().getOkTask());

                    if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                        lvTask.setVisibility(View.VISIBLE);
                        linError.setVisibility(View.GONE);

                        mAdapter.setListData(entity.getData().getList());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The adapter keeps its previous rows here; they are only hidden, not
                        // cleared.
                        lvTask.setVisibility(View.GONE);
                        linError.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("没有获取到数据哦！");
                }
                break;
        }
    }

    /**
     * Stops the pull-to-refresh indicator; the null check skips this when the view field is not
     * set.
     */
    @Override
    public void finishBack() {
        super.finishBack();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }
}
