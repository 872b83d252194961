/*
 * Shows one member's task statistics and task list. The member id arrives as a string extra under
 * USER_ID, and only a non-empty id triggers the detail request with order code 1. dataBack then
 * fills the header texts and the adapter from the reply.
 */
package com.torleren.familyadmin.activity.work;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.adapter.work.TaskDetailAdapter;
import com.torleren.familyadmin.bean.work.TaskDetailBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.util.StringUtil;

import java.util.HashMap;

public class TaskDetailActivity extends BaseActivity {

    /**
     * Extra key shared with callers such as TaskCenterActivity, which puts the row id here as a
     * string.
     */
    public final static String USER_ID = "cur_use_id_task";

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_task_desc)
    TextView tvTaskDesc;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_total_task)
    TextView tvTotalTask;
    @BindView(R.id.tv_complete_task)
    TextView tvCompleteTask;
    @BindView(R.id.tv_today_complete_task)
    TextView tvTodayCompleteTask;
    @BindView(R.id.lv_task) ListView lvTask;

    private TaskDetailAdapter mAdapter;

    /**
     * Stays empty when there are no extras; bundle.getString sets it to null if the key is absent,
     * and TextUtils.isEmpty treats null as empty.
     */
    private String mCurUserId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);

        setImmersionBar(R.color.transparent, false,false);
        initView();
    }

    private void initView() {
        mAdapter = new TaskDetailAdapter(this);
        lvTask.setAdapter(mAdapter);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            mCurUserId = bundle.getString(USER_ID);
            if (!TextUtils.isEmpty(mCurUserId)) {
                requestTaskDetail();
            }
        }
    }

    @OnClick(R.id.im_back)
    public void onClickBack() {
        finish();
    }

    /**
     * Sends mCurUserId as userId; the reply returns to dataBack with order code 1.
     */
    public void requestTaskDetail() {
        showLoading();

        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", mCurUserId);
        HttpRequest.getInstance(this.getApplicationContext()).taskDetail(this, paramsMap, 1);
    }

    /**
     * Headers and list update only when the reply parses and holds a non-empty list. Otherwise a
     * toast shows and the previous screen content stays. Empty or non-JSON replies are dropped
     * silently.
     */
    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        switch (order) {
            case 1:
                // 任务详情
                if (!StringUtil.isJson(str)) {
                    return;
                }
                TaskDetailBean entity = JSONObject.parseObject(str, TaskDetailBean.class);
                if (entity != null && entity.getData() != null && entity.getData().getList() != null
                        && entity.getData().getList().size() > 0) {
                    // 显示任务信息
                    tvTotalTask.setText(entity.getData().getTotalYear());
                    tvUserName.setText(entity.getData().getUserName());
                    tvCompleteTask.setText("已完成:" + entity.getData().getThisMonthOkTask());
                    tvTodayCompleteTask.setText("今日已完成:" + entity.getData().getTodayTask());

                    mAdapter.setListData(entity.getData().getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast("没有获取到数据哦！");
                }
                break;
        }
    }
}
