/*
 * Shows a grid of task entries and a yearly total for the signed-in user, both loaded from one
 * server request. onCreate binds the views, attaches the adapter, registers pull-to-refresh and
 * sends the first request, and each refresh sends the same request again. The reply arrives in
 * dataBack under order 1, which fills the total text and the adapter, and finishBack ends the
 * refresh animation. The date dialog comes from the base class through mDateSelect.
 */
package com.torleren.familyadmin.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.adapter.my.TaskMangeAdapter;
import com.torleren.familyadmin.bean.work.TaskDetailBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DateUtils;

import java.util.HashMap;

/**
 * 类功能：首页-更多-管理（角色）-任务（角色）
 */
public class TaskManageActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.im_add)
    ImageView imAdd;
    @BindView(R.id.im_calendar)
    ImageView imCalendar;
    @BindView(R.id.im_edit)
    ImageView imEdit;
    @BindView(R.id.tv_sum_money)
    TextView tvSumMoney;
    @BindView(R.id.grid_task)
    GridView gridTask;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView before the first request is sent, so dataBack has an adapter to fill
     * when the reply comes.
     */
    private TaskMangeAdapter mangeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_manage);
        ButterKnife.bind(this);
        setImmersionBar(R.color.transparent, false, false);

        initView();
        initEvent();

        requestTaskDetail();
    }

    private void initView(){
        mangeAdapter = new TaskMangeAdapter(this);
        gridTask.setAdapter(mangeAdapter);
    }

    private void initEvent(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestTaskDetail();
            }
        });
    }

    /**
     * Used for both the first load and every pull-to-refresh; request code 1 is the value dataBack
     * matches before it parses the reply.
     */
    public void requestTaskDetail(){
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        // Concatenating with an empty string turns the numeric id into text, so id 42 is sent as
        // "42".
        paramsMap.put("userId", ""+ UserInfoManger.getUserInfo(this).getId());
        HttpRequest.getInstance(getApplicationContext()).taskDetail(this, paramsMap, 1);
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        this.finish();
    }

    @OnClick(R.id.im_add)
    public void onClickAdd(){
        //去新增

    }

    @OnClick(R.id.im_calendar)
    public void onClickCalendar(){
        // Opens the base class's date dialog with today preset in yyyy-MM-dd form; the chosen
        // value comes back through onSelectDateComplete.
        mDateSelect.showDateDialog(null, DateUtils.getCurrentDate("yyyy-MM-dd"));
    }

    /**
     * 日期选择完成
     */
    @Override
    public void onSelectDateComplete(String dateResult) {
        // Only passes the result to the base handler; the grid is not reloaded for the chosen
        // date.
        super.onSelectDateComplete(dateResult);
    }

    @Override
    public void dataBack(String response, int order) {
        super.dataBack(response, order);
        if(TextUtils.isEmpty(response))
            return;
        if(order == 1){
            TaskDetailBean entity = JSONObject.parseObject(response, TaskDetailBean.class);
            // If the reply has no data or an empty list, the previous grid and total stay on
            // screen and only a toast is shown.
            if(entity!=null && entity.getData()!=null && entity.getData().getList()!=null && entity.getData().getList().size()>0){
                tvSumMoney.setText(entity.getData().getTotalYear());
                // The adapter takes the parsed list as its rows, and the notify call below redraws
                // the grid.
                mangeAdapter.setListData(entity.getData().getList());
                mangeAdapter.notifyDataSetChanged();
            } else {
                showToast("没有获取到数据哦！");
            }
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // The null check keeps this from failing if it runs while the view field is unset.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
        }
    }
}
