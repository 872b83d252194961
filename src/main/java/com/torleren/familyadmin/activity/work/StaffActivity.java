/*
 * Shows the current user's staff list with search and pull-to-refresh, and turns a row tap into
 * one of three outcomes chosen from the intent extras: assign a customer to that staff member,
 * hand the staff id back to the caller, or nothing. Each server call goes through HttpRequest with
 * an order code, and dataBack handles replies by that code: 1 fills and sorts the list, 2 confirms
 * an assignment and closes, 4 loads a staff member's yearly task and opens an input dialog whose
 * amount is sent as order 3. onClickCall and onClickPostTask are public entry points taking a
 * phone number or a staff entry; calling leads through a confirm dialog and a CALL_PHONE
 * permission check to a dial intent.
 */
package com.torleren.familyadmin.activity.work;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.activity.my.VisitNumberActivity;
import com.torleren.familyadmin.adapter.work.StaffListAdapter;
import com.torleren.familyadmin.bean.work.StaffListBean;
import com.torleren.familyadmin.bean.work.StaffTaskBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.PermissionManager;
import com.torleren.familyadmin.util.StringUtil;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

public class StaffActivity extends BaseActivity {
    /**
     * CUSTOMER_ID carries an int customer id; VISIT_USE carries a string whose presence switches
     * on pick-and-return mode.
     */
    public static final String CUSTOMER_ID = "customer";
    public static final String VISIT_USE = "visit_use";

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.lv_contacts)
    ListView lvContacts;
    @BindView(R.id.tv_data_error)
    TextView tvDataError;
    @BindView(R.id.lin_error)
    LinearLayout linError;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private StaffListAdapter mListAdapter;
    private PinyinComparator pinyinComparator;

    /**
     * Both -1 and 0 mean no customer; 0 is what getInt returns when a non-null bundle lacks the
     * extra.
     */
    private int mCustomerId = -1;
    private String mVisit = "";
    /**
     * Holds the staff id between loading the task (order 4) and saving it from the dialog callback
     * (order 3), which sends it as userId.
     */
    private String mCurStaffId = "";
    /**
     * The denied subset of these is what gets requested before dialing.
     */
    private final String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff);
        // Binding must follow setContentView because the lookups search the window's view tree.
        ButterKnife.bind(this);

        setImmersionBar(R.color.theme_blue, false, true);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than only in onCreate refreshes the list on return from other
        // screens such as StaffAddActivity.
        getDataList("");
    }

    private void initView() {
        pinyinComparator = new PinyinComparator();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mCustomerId = bundle.getInt(CUSTOMER_ID);
            mVisit = bundle.getString(VISIT_USE);
            bundle.remove(CUSTOMER_ID);
        }
        // The post-task control is shown only in plain list mode. Example: id 5 hides it; id 0
        // with visit "x" hides it; id -1 with visit null or "" shows it.
        boolean isShowPost = true;
        if (mCustomerId == -1 || mCustomerId == 0) {
            if (!TextUtils.isEmpty(mVisit)) {
                isShowPost = false;
            }
        } else {
            isShowPost = false;
        }
        mListAdapter = new StaffListAdapter(this, isShowPost);
        lvContacts.setAdapter(mListAdapter);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataList("");
            }
        });
    }

    //获取数据
    private void getDataList(String nameOrPhone){
        // An empty nameOrPhone asks for the full list; the search button passes the trimmed text
        // from the box instead.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", UserInfoManger.getUserInfo(this).getId() + "");
        paramsMap.put("nameOrPhone", nameOrPhone);
        showLoading();
        HttpRequest.getInstance(getApplicationContext()).staffList(this, paramsMap, 1);
    }

    @OnClick(R.id.im_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_new)
    public void onClickNew() {
        openActivity(StaffAddActivity.class);
    }

    @OnClick(R.id.im_search)
    public void onClickSearch() {
        getDataList(edtSearch.getText().toString().trim());
    }

    @OnItemClick(R.id.lv_contacts)
    public void onClickItem(int position) {
        // Customer assignment takes priority over pick-and-return when both extras are set.
        StaffListBean.DataBean bean = mListAdapter.getItem(position);
        if (mCustomerId != -1 && mCustomerId != 0) {
            HashMap<String, String> paramsMap = new HashMap<>();
            // Links this staff member to the customer; the order 2 reply shows a toast and closes
            // the screen.
            paramsMap.put("userId", bean.getId() + "");
            paramsMap.put("customerId", mCustomerId + "");
            showLoading();
            HttpRequest.getInstance(getApplicationContext()).masterToCustomer(this, paramsMap, 2);
        } else {
            if (!TextUtils.isEmpty(mVisit)) {
                Intent intent = new Intent();
                intent.putExtra(VisitNumberActivity.STAFF_ID, bean.getId() + "");
                // Returns result code 1 with the staff id as a string. In plain list mode a tap does
                // nothing.
                setResult(1, intent);
                finish();
            }
        }
    }

    public void onClickCall(String phoneNum) {
        showCallPhone(phoneNum);
    }

    public void onClickPostTask(StaffListBean.DataBean bean) {
        //设置任务
        HashMap<String, String> paramsMap = new HashMap<>();
        mCurStaffId = bean.getId() + "";
        paramsMap.put("userId", mCurStaffId);
        showLoading();
        // The order 4 reply is what opens the task dialog in dataBack.
        HttpRequest.getInstance(getApplicationContext()).staffTask(this, paramsMap, 4);
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // A null reply is ignored for every order, leaving the screen unchanged.
        if (str == null){
            return;
        }
        // These codes match the ones passed in this class: 1 staff list, 2 assign customer, 3 save
        // task, 4 load task.
        switch (order){
            case 1:
                // Non-JSON list text is dropped without a message, so the previous list stays
                // shown.
                if(!StringUtil.isJson(str))
                    return;
                final StaffListBean entity = JSONObject.parseObject(str, StaffListBean.class);
                // A missing or empty list hides the list view and shows the error panel with a
                // no-data message.
                if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                    lvContacts.setVisibility(View.VISIBLE);
                    linError.setVisibility(View.GONE);
                    mListAdapter.setListData(entity.getData());
                    // Sorts the list the adapter returns by pinyin, then notifies so the rows
                    // redraw in that order.
                    Collections.sort(mListAdapter.getListData(), pinyinComparator);
                    mListAdapter.notifyDataSetChanged();
                } else {
                    lvContacts.setVisibility(View.GONE);
                    linError.setVisibility(View.VISIBLE);
                    tvDataError.setText("没有获取到数据哦！");
                }
                break;
            case 2:
                // The reply body is not read for orders 2 and 3; reaching these cases shows the
                // toast.
                showToast("指派成功");
                finish();
                break;
            case 3:
                showToast("操作成功");
                break;
            case 4:
                final StaffTaskBean taskBean = JSONObject.parseObject(str, StaffTaskBean.class);
                if (taskBean != null && taskBean.getData() != null) {
                    String currentTask;
                    // Example: money "12000" displays as "12000元"; null or empty displays as "未分配"
                    // (unassigned).
                    if (TextUtils.isEmpty(taskBean.getData().getMoney())) {
                        currentTask = "未分配";
                    } else {
                        currentTask = taskBean.getData().getMoney() + "元";
                    }
                    DialogUtils.showInputDialog(this, "设置任务", "该员工当前年度总任务为:" + currentTask,
                            InputType.TYPE_CLASS_NUMBER, 10, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    HashMap<String, String> paramsMap = new HashMap<>();
                                    // Sends the task record id from the load reply, the saved
                                    // staff id and the typed amount; the reply arrives as order 3.
                                    paramsMap.put("id", taskBean.getData().getId() + "");
                                    paramsMap.put("userId", mCurStaffId);
                                    paramsMap.put("money", input.toString());
                                    showLoading();
                                    HttpRequest.getInstance(getApplicationContext()).setStaffTask(StaffActivity.this, paramsMap, 3);
                                }
                            });
                } else {
                    showToast("数据异常，请重试");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // The null check covers calls made after the binding has cleared this field.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }


    private void showCallPhone(final String num){
        DialogUtils.showNoTitleYesOrNo(this, num,
                "拨号", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The permission check runs on every confirm tap, so a grant made in settings
                // takes effect without reopening the screen.
                final String[] deniedPermissions = PermissionManager.getInstance().checkDeniedPermission(PERMISSIONS, StaffActivity.this);
                if (deniedPermissions != null && deniedPermissions.length > 0) {
                    DialogUtils.showNoTitleYesOrNo(StaffActivity.this, "没有授权哦", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Request code 1 ties this request to the handling in
                            // onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(StaffActivity.this, deniedPermissions, 1);
                        }
                    });
                } else {
                    // Reached only when nothing is denied; ACTION_CALL dials straight away instead
                    // of opening the dialer.
                    callPhone(num);
                }
            }
        });
    }

    private void callPhone(String number) {
        Intent intent = new Intent();
        //设置意图的动作为 Intent.ACTION_CALL
        intent.setAction(Intent.ACTION_CALL);
        //根据字符串生成一个Uri
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The first denial shows one notice and stops; when all are granted nothing more happens,
        // so the user taps call again to dial.
        if (requestCode == 1) {
            for (int i : grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    DialogUtils.showNoTitleYesOrNo(this,
                            "抱歉，由于您未授予,无法操作，请到设置页面开启权限", new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                }
                            });
                    return;
                }
            }

        }
    }

    public class PinyinComparator implements Comparator<StaffListBean.DataBean> {
        public int compare(StaffListBean.DataBean o1, StaffListBean.DataBean o2) {
            // Compares first-pinyin fields with a Chinese-locale collator, fetching a collator on
            // each comparison.
            return Collator.getInstance(Locale.CHINESE).compare(o1.getFirstPY(), o2.getFirstPY());
        }
    }

}
