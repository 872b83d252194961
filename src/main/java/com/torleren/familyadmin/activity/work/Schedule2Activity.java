/*
 * Shows a month calendar with marked days and a list of the chosen day's schedule entries, which
 * are kept on the server. Marked days arrive as a sticky ScheduleListBean event and are handed to
 * DPCManager. The list comes from requestScheduleList, whose reply reaches dataBack with order 2.
 * Adding (order 1) and deleting (order 3) both reload the list for the date in tvCurSelectDate,
 * the only place the selected day is held. dpDecor is attached in onResume and dropped in
 * onDestroy, which also ends the EventBus registration.
 */
package com.torleren.familyadmin.activity.work;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.adapter.work.ScheduleAdapter2;
import com.torleren.familyadmin.bean.work.ScheduleListBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DateUtils;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Schedule2Activity extends BaseActivity {

    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title_lay)
    RelativeLayout rlTitleLay;
    @BindView(R.id.lv_tips)
    ListView lvTips;
    @BindView(R.id.data_pick)
    DatePicker dataPick;
    @BindView(R.id.tv_cur_select_date)
    TextView tvCurSelectDate;
    /**
     * Set in initView before initDatePick reads theme colors from it.
     */
    private Resources mResource;
    private ScheduleAdapter2 mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        // Registered before initView, so a sticky ScheduleListBean posted earlier can set the day
        // markers before the picker is configured.
        EventBus.getDefault().register(this); //注册EventBus
        setImmersionBar(R.color.theme_blue, false, true);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dataPick != null) {
            dataPick.setDPDecor(dpDecor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //反注册EventBus
        if (dataPick != null) {
            dataPick.setDPDecor(null);
            dpDecor = null;
        }
    }

    //注册事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ScheduleListBean bean) {
        // Each non-empty schedule_time is converted by StringUtil.cutDateNoZero and marked, and
        // entries with an empty time are skipped. The sticky event is removed only after a
        // non-empty list, so a null or empty one stays sticky and is handed to later
        // registrations.
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            List<String> markedDates = new ArrayList<>();
            for (ScheduleListBean.DataBean item : bean.getData()) {
                if (!TextUtils.isEmpty(item.getSchedule_time())) {
                    markedDates.add(StringUtil.cutDateNoZero(item.getSchedule_time()));
                }
            }
            // Replaces the marked-day list held by the DPCManager instance, so it outlives this
            // activity.
            DPCManager.getInstance().setDecorT(markedDates);
            EventBus.getDefault().removeStickyEvent(bean);
        }
    }


    private void initView() {
        mAdapter = new ScheduleAdapter2(this);
        lvTips.setAdapter(mAdapter);
        mResource = getResources();
        tvTitle.setText("日程");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("新建");
        initDatePick();
    }

    private void initDatePick() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added to get the 1-to-12 month the picker takes:
        // March is 2 and is passed as 3.
        dataPick.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        calendar.clear();
        dataPick.getChildAt(0).setBackgroundColor(mResource.getColor(R.color.theme_blue));
        dataPick.getChildAt(1).setBackgroundColor(mResource.getColor(R.color.theme_blue));
        dataPick.setMode(DPMode.SINGLE);
        // The label starts at today in yyyy-M-d form, with no zero padding on month or day. Every
        // request, add and reload reads its date from this text.
        tvCurSelectDate.setText(DateUtils.getCurrentDate("yyyy-M-d"));
        // Loads today's list before the listener is set. Each later pick writes the label first
        // and then reloads, because requestScheduleList reads the label.
        requestScheduleList();
        dataPick.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                tvCurSelectDate.setText(date);
                requestScheduleList();
            }
        });
    }


    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }


    @OnClick(R.id.tv_right)
    public void onClickRightNew() {
        // The dialog is given the selected date text. Only a confirmed input reaches addSchedule,
        // which stores it under the label's date.
        DialogUtils.showInputDialog(this, tvCurSelectDate.getText().toString(), "新增日程", InputType.TYPE_CLASS_TEXT, 20, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                addSchedule(input.toString());
            }
        });
    }

    @OnItemClick(R.id.lv_tips)
    public void onItemClick(final int position) {
        DialogUtils.showNoTitleYesOrNo(this, "确定删除该日程", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The item is looked up by the position captured on the tap, but only once the
                // deletion is confirmed.
                ScheduleListBean.DataBean bean = mAdapter.getItem(position);
                deleteSchedule(bean.getId() + "");
            }
        });
    }


    public void requestScheduleList() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfoManger.getUserInfo(this).getId() + "");
        // The label text is passed through StringUtil.cutDateYesZero before it is sent.
        paramsMap.put("timeStr", StringUtil.cutDateYesZero(tvCurSelectDate.getText().toString()));
        HttpRequest.getInstance(this).scheduleOneDay(this, paramsMap, 2);
    }

    public void addSchedule(String content) {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfoManger.getUserInfo(this).getId() + "");
        // The title is always the same fixed string; only content and schedule time vary between
        // requests.
        paramsMap.put("title", "提醒");
        paramsMap.put("content", content);
        paramsMap.put("scheduleTime", StringUtil.cutDateYesZero(tvCurSelectDate.getText().toString()));
        HttpRequest.getInstance(this).addSchedule(this, paramsMap, 1);
    }

    public void deleteSchedule(String id) {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        // Tag 3 routes the reply to the delete branch of dataBack.
        HttpRequest.getInstance(this).deleteSchedule(this, paramsMap, 3);

    }

    @Override
    public void dataBack(String data, int order) {
        super.dataBack(data, order);
        // Empty data skips every branch, so there is neither a toast nor a reload.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        switch (order) {
            case 1:
                showToast("添加成功");
                requestScheduleList();
                break;
            case 2:
                ScheduleListBean bean = JSONObject.parseObject(data, ScheduleListBean.class);
                // A null bean or a null data list keeps the current entries, while an empty list
                // clears them.
                if (bean != null && bean.getData() != null) {
                    mAdapter.setListData(bean.getData());
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                showToast("删除成功");
                requestScheduleList();
                break;
            default:
                break;
        }
    }


    /**
     * Created together with the activity. onResume attaches it each time the screen comes back,
     * and onDestroy detaches it and sets the field to null.
     */
    DPDecor dpDecor = new DPDecor() {
        @Override
        public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
            super.drawDecorT(canvas, rect, paint);
            paint.setColor(getResources().getColor(R.color.theme_blue));
            // Draws a circle at the cell centre with a radius of a quarter of the cell width, so
            // an 80-pixel cell gets radius 20, for the days given to setDecorT.
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
        }
    };

}
