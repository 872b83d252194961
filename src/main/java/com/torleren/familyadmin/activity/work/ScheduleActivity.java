/*
 * Shows a month calendar and the chosen day's events, read from and written to the device calendar
 * through AddRemindUtil. searchAllTag marks the days that have events, searchDayEvents fills the
 * list for one date, and the new-entry dialog adds an event and then reloads that date. All three
 * first check READ_CALENDAR and WRITE_CALENDAR. If either is denied, they only offer a dialog that
 * requests the missing ones with code 1. tvCurSelectDate holds the selected date that adding and
 * reloading both read.
 */
package com.torleren.familyadmin.activity.work;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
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

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.adapter.work.ScheduleAdapter;
import com.torleren.familyadmin.bean.work.ScheduleBean;
import com.torleren.familyadmin.util.AddRemindUtil;
import com.torleren.familyadmin.util.DateUtils;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.PermissionManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ScheduleActivity extends BaseActivity {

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
    private Resources mResource;
    private ScheduleAdapter mAdapter;

    /**
     * Both calendar permissions are checked together, and a request asks only for those still
     * denied.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
    };
    /**
     * Result of the last day query. A null or empty result shows an empty list instead.
     */
    private ArrayList<ScheduleBean> mDayEvents;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView, so the day markers are in DPCManager before the picker
        // is built. It runs only here, so if permission is granted later, markers are not loaded
        // until the activity is created again. Without permission, both this call and
        // searchDayEvents() in initDatePick prompt, so two dialogs can appear.
        searchAllTag();
        setContentView(R.layout.activity_schedule);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dataPick != null) {
            // Attached on every resume, so the decor is back in place after returning to the
            // screen.
            dataPick.setDPDecor(dpDecor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataPick != null) {
            dataPick.setDPDecor(null);
            dpDecor = null;
        }
    }

    private void initView() {
        mAdapter = new ScheduleAdapter(this);
        lvTips.setAdapter(mAdapter);
        mResource = getResources();
        tvTitle.setText("日程");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("新建");
        initDatePick();
    }

    private void initDatePick() {
        Calendar calendar = Calendar.getInstance();
        // One is added because Calendar.MONTH starts at 0: December is 11 and is passed as 12.
        dataPick.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        calendar.clear();
        dataPick.getChildAt(0).setBackgroundColor(mResource.getColor(R.color.theme_blue));
        dataPick.getChildAt(1).setBackgroundColor(mResource.getColor(R.color.theme_blue));
        dataPick.setMode(DPMode.SINGLE);
        tvCurSelectDate.setText(DateUtils.getCurrentDate("yyyy-M-d"));
        // Shows today's events at once. Later picks go through the listener, which writes the
        // label before searching.
        searchDayEvents(tvCurSelectDate.getText().toString());
        dataPick.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                tvCurSelectDate.setText(date);
                searchDayEvents(date);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 1 is handled. The first denied result shows a notice and stops. When every
        // permission is granted nothing is reloaded, so data appears only on the next search or
        // when the activity is created again.
        if (requestCode == 1) {
            for (int granted : grantResults) {
                if (granted == PackageManager.PERMISSION_DENIED) {
                    DialogUtils.showNoTitleYesOrNo(this, "抱歉，由于您未授予,无法操作，请到设置页面开启权限", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    });
                    return;
                }
            }
        }
    }


    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }


    @OnClick(R.id.tv_right)
    public void onClickRightNew() {
        // Checked on every tap, so a permission revoked while the screen is open is caught here
        // before any write.
        final String[] deniedPermissions = PermissionManager.getInstance().checkDeniedPermission(PERMISSIONS, this);
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            DialogUtils.showNoTitleYesOrNo(this, "没有授权哦", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    ActivityCompat.requestPermissions(ScheduleActivity.this, deniedPermissions, 1);
                }
            });
        } else {
            DialogUtils.showSchedule(this, tvCurSelectDate.getText().toString(), new DialogUtils.OnScheduleSureListener() {
                @Override
                public void onSure(long alertTime, String content) {
                    // The event is added with the label's date and the alert time from the dialog.
                    // The list is reloaded only on success, and a failure shows no message.
                    boolean isSuccess = AddRemindUtil.getInstance().addCalendarEvent(ScheduleActivity.this, content,
                            tvCurSelectDate.getText().toString(), alertTime);
                    if (isSuccess) {
                        showToast("添加成功");
                        searchDayEvents(tvCurSelectDate.getText().toString());
                    }
                }
            });
        }
    }

    private void searchDayEvents(String date) {
        // Without permission the list is left as it was and only the request dialog is offered.
        final String[] deniedPermissions = PermissionManager.getInstance().checkDeniedPermission(PERMISSIONS, this);
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            DialogUtils.showNoTitleYesOrNo(this, "没有授权哦", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    ActivityCompat.requestPermissions(ScheduleActivity.this, deniedPermissions, 1);
                }
            });
        } else {
            // Queries the device calendar with the given date string.
            mDayEvents = AddRemindUtil.getInstance().searchCalendarEvent(this, date);
            if (mDayEvents != null && mDayEvents.size() > 0) {
                mAdapter.setListData(mDayEvents);
                mAdapter.notifyDataSetChanged();
            } else {
                // A new empty list is set so the previous day's entries do not stay on screen.
                mAdapter.setListData(new ArrayList<ScheduleBean>());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void searchAllTag() {
        final String[] deniedPermissions = PermissionManager.getInstance().checkDeniedPermission(PERMISSIONS, this);
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            DialogUtils.showNoTitleYesOrNo(this, "没有授权哦", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    ActivityCompat.requestPermissions(ScheduleActivity.this, deniedPermissions, 1);
                }
            });
        } else {
            // Each event's description is used as the day to mark, and events with an empty
            // description are skipped.
            ArrayList<ScheduleBean> allDate = AddRemindUtil.getInstance().searchAllEvent(this);
            if (allDate != null && allDate.size() > 0) {
                List<String> strings = new ArrayList<>();
                for (ScheduleBean bean : allDate) {
                    if (!TextUtils.isEmpty(bean.getDescription())) {
                        strings.add(bean.getDescription());
                    }
                }
                // Set only when at least one event exists, so with none the markers already in
                // DPCManager are kept.
                DPCManager.getInstance().setDecorT(strings);
            }
        }

    }

    /**
     * Draws a circle in the theme color at the cell centre, with a radius of a quarter of the cell
     * width (20 for an 80-pixel cell), for days passed to setDecorT.
     */
    DPDecor dpDecor = new DPDecor() {
        @Override
        public void drawDecorT(Canvas canvas, Rect rect, Paint paint) {
            super.drawDecorT(canvas, rect, paint);
            paint.setColor(getResources().getColor(R.color.theme_blue));
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 4, paint);
        }
    };

    /**
     * Reads colors through mResource, so its methods work only after initView has set that field.
     * The title, title background and holiday colors are transparent, and G and F return the same
     * dark gray.
     */
    class ScheduleTheme extends DPTheme {
        @Override
        public int colorBG() {
            return mResource.getColor(R.color.white);
        }

        @Override
        public int colorBGCircle() {
            return mResource.getColor(R.color.transparent_black4);
        }

        @Override
        public int colorTitleBG() {
            return Color.TRANSPARENT;
        }

        @Override
        public int colorTitle() {
            return Color.TRANSPARENT;
        }

        @Override
        public int colorToday() {
            return mResource.getColor(R.color.theme_blue);
        }

        @Override
        public int colorG() {
            return mResource.getColor(R.color.gray_dark);
        }

        @Override
        public int colorF() {
            return mResource.getColor(R.color.gray_dark);
        }

        @Override
        public int colorWeekend() {
            return mResource.getColor(R.color.gray_light);
        }

        @Override
        public int colorHoliday() {
            return Color.TRANSPARENT;
        }

    }
}
