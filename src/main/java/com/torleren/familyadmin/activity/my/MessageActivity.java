/*
 * Loads a message list from the server when the screen is created and again on each pull to
 * refresh, showing it in a list or, when there is nothing, in an error panel. requestMessageList
 * sends an empty parameter map with request code 1. dataBack first ends the refresh animation,
 * then parses the reply and switches between the refresh layout and the error panel.
 */
package com.torleren.familyadmin.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.torleren.familyadmin.adapter.my.MessageAdapter;
import com.torleren.familyadmin.bean.my.MessageBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.util.StringUtil;

import java.util.HashMap;

/**
 * 消息界面
 */

public class MessageActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.rl_title_lay)
    RelativeLayout rlTitleLay;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_data_error)
    TextView tvDataError;
    @BindView(R.id.lin_error)
    LinearLayout linError;
    private MessageAdapter messageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        initView();
        initEvent();
        // Loaded once here rather than in onResume, so returning to the screen does not reload;
        // only a pull does.
        requestMessageList();
    }


    private void initView() {
        tvTitle.setText("消息");
        messageAdapter = new MessageAdapter(this);
        lvMessage.setAdapter(messageAdapter);
    }


    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull indicator is stopped in dataBack, where finishRefresh is called.
                requestMessageList();
            }
        });
    }


    /**
     * 获取消息
     */
    public void requestMessageList() {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        // No user id or other key is added; the map is sent empty.
        HttpRequest.getInstance(getApplicationContext()).messageList(this, paramsMap, 1);
    }


    @OnItemClick(R.id.lv_message)
    public void onItemClick(int position) {
        MessageBean.DataBean item = messageAdapter.getItem(position);
    }


    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }


    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // Called before the empty-reply check so the pull indicator stops even when the reply is
        // empty or not JSON.
        refreshLayout.finishRefresh();
        if (TextUtils.isEmpty(str)) return;
        if (order == 1) {
            if (!StringUtil.isJson(str))
                return;
            MessageBean entity = JSONObject.parseObject(str, MessageBean.class);
            // An empty list is treated like a missing one: the refresh layout, together with its
            // list, is hidden and the error panel is shown.
            if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                linError.setVisibility(View.GONE);
                messageAdapter.setListData(entity.getData());
                messageAdapter.notifyDataSetChanged();
            } else {
                refreshLayout.setVisibility(View.GONE);
                linError.setVisibility(View.VISIBLE);
            }
        }
    }


}
