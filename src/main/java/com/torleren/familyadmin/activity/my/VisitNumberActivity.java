/*
 * Lists visit records for a staff member and lets the user filter them, open a customer's detail
 * or phone a customer. Every filter path ends in requestDataList: the first load, a search term
 * from the input dialog, a date from the base class's dialog, and a staff id returned from
 * StaffActivity. mUserId holds whose records are listed; it starts as the signed-in user and is
 * replaced by the staff pick. The reply arrives in dataBack under order 1 and either fills the
 * list or shows the error panel. Calling a customer first goes through a confirm dialog and a
 * CALL_PHONE permission check.
 */
package com.torleren.familyadmin.activity.my;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.torleren.familyadmin.activity.work.StaffActivity;
import com.torleren.familyadmin.adapter.my.VisitNumberAdapter;
import com.torleren.familyadmin.bean.my.VisitNumBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DateUtils;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.PermissionManager;
import com.torleren.familyadmin.util.StringUtil;

import java.util.HashMap;

/**
 * 类功能：首页-更多-管理（角色）-访问量
 */
public class VisitNumberActivity extends BaseActivity {

    /**
     * Result extra key that onActivityResult reads to get the chosen staff member's id.
     */
    public static final String STAFF_ID = "staff_id";

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.im_search)
    ImageView imSearch;
    @BindView(R.id.im_calendar)
    ImageView imCalendar;
    @BindView(R.id.tv_change_staff)
    TextView tvChangeStaff;
    @BindView(R.id.lv_visit_record)
    ListView lvVisitRecord;
    @BindView(R.id.tv_data_error)
    TextView tvDataError;
    @BindView(R.id.lin_error)
    LinearLayout linError;

    private VisitNumberAdapter mAdapter;
    /**
     * Sent as userId in every list request; it holds the signed-in user's id until StaffActivity
     * returns another one.
     */
    private String mUserId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_number);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false , true);
        initView();
    }

    private void initView(){
        // Concatenating with an empty string turns the numeric id into its decimal text.
        mUserId = ""+ UserInfoManger.getUserInfo(this).getId();

        mAdapter = new VisitNumberAdapter(this);
        lvVisitRecord.setAdapter(mAdapter);

        // Empty arguments mean the first load is sent with no time or name filter.
        requestDataList("", "");
    }

    /**
     * 列表信息
     */
    public void requestDataList(String timeStr, String nameOrPhone){
        // Only non-empty filters are added, so requestDataList("", "abc") sends userId and
        // nameOrPhone but no timeStr. Each caller passes at most one filter, so a new search drops
        // an earlier date filter and the reverse.
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", mUserId);
        if(!TextUtils.isEmpty(timeStr)){
            paramsMap.put("timeStr", timeStr);
        }
        if(!TextUtils.isEmpty(nameOrPhone)){
            paramsMap.put("nameOrPhone", nameOrPhone);
        }
        HttpRequest.getInstance(getApplicationContext()).visitNumList(this, paramsMap, 1);
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        this.finish();
    }

    @OnClick(R.id.im_search)
    public void onClickSearch(){
        //搜索
        DialogUtils.showInputDialog(this, "搜索", "请输入顾客名称或手机号",
                InputType.TYPE_CLASS_TEXT, 11, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        requestDataList("", input.toString());
                    }
                });
    }

    @OnClick(R.id.im_calendar)
    public void onClickCalendar(){
        //日期选择
        mDateSelect.showDateDialog(null, DateUtils.getCurrentDate("yyyy-MM-dd"));
    }

    @OnClick(R.id.tv_change_staff)
    public void onClickChangeStaff(){
        //换个员工
        Intent intent = new Intent(this, StaffActivity.class);
        Bundle bundle = new Bundle();
        // The "visit" marker tells StaffActivity what it was opened for. Request code 1 is not
        // checked when the result returns.
        bundle.putString(StaffActivity.VISIT_USE, "visit");
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @OnItemClick(R.id.lv_visit_record)
    public void onItemClick(int position){
        //点击item
        VisitNumBean.DataBean itemBean = mAdapter.getItem(position);
        // The row's name becomes the detail title, and its id becomes the customer id;
        // concatenation turns the id into text.
        Bundle bundle = new Bundle();
        bundle.putString(VisitDetailActivity.VISIT_TITLE, itemBean.getName());
        bundle.putString(VisitDetailActivity.VISIT_CUSTOMER_ID, ""+itemBean.getId());
        openActivity(VisitDetailActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent leaves the current list and staff unchanged.
        if(data == null)
            return;
        // mUserId is replaced before the check, so when the extra is missing it becomes null and
        // no reload follows.
        mUserId = data.getStringExtra(STAFF_ID);
        if(!TextUtils.isEmpty(mUserId)){
            requestDataList("", "");
        }
    }

    @Override
    public void onSelectDateComplete(String dateResult) {
        // A chosen date replaces any search term, because the name filter is passed empty.
        requestDataList(dateResult, "");
    }

    /**
     * Public, so code outside this class can start the confirm-and-dial flow.
     */
    public void onClickCall(String number){
        showCallPhone(number);
    }

    private void showCallPhone(String num){
        DialogUtils.showNoTitleYesOrNo(this, num, "拨号", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Runs when the dial button is confirmed. If any permission is still denied, a
                // second dialog asks first, then requests them with code 1, which
                // onRequestPermissionsResult handles.
                String[] deniedPermissions = PermissionManager.getInstance().checkDeniedPermission(PERMISSIONS, VisitNumberActivity.this);
                if(deniedPermissions!=null && deniedPermissions.length>0){
                    DialogUtils.showNoTitleYesOrNo(VisitNumberActivity.this, "没有授权哦", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            ActivityCompat.requestPermissions(VisitNumberActivity.this, deniedPermissions, 1);
                        }
                    });
                } else {
                    callPhone(num);
                }
            }
        });
    }

    private void callPhone(String number){
        //系统电话界面
        Intent intent = new Intent();
        // ACTION_CALL places the call directly instead of opening the dialer, which is why the
        // CALL_PHONE check comes first.
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * This instance field is declared below its first use but is set during construction, before
     * any click handler can read it.
     */
    private final String[] PERMISSIONS = new String[]{"android.permission.CALL_PHONE"};

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant does not place the call automatically; the user has to tap again to dial.
        if(requestCode == 1){
            for (int i : grantResults){
                // The first denial shows the settings hint once and stops.
                if(i == PackageManager.PERMISSION_DENIED){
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

    @Override
    public void dataBack(String response, int order) {
        super.dataBack(response, order);
        if(TextUtils.isEmpty(response))
            return;

        // Replies that are not JSON are ignored, leaving the list and panel visibility as they
        // were.
        if(order == 1 && StringUtil.isJson(response)){
            VisitNumBean bean = JSONObject.parseObject(response, VisitNumBean.class);
            // A missing or empty list hides the list view and shows the error panel, but the
            // adapter keeps its old rows.
            if(bean!=null && bean.getData()!=null && bean.getData().size()>0){
                lvVisitRecord.setVisibility(View.VISIBLE);
                linError.setVisibility(View.GONE);
                mAdapter.setListData(bean.getData());
                mAdapter.notifyDataSetChanged();
            } else {
                lvVisitRecord.setVisibility(View.GONE);
                linError.setVisibility(View.VISIBLE);
            }
        }

    }
}
