/*
 * Shows the stored user's profile header, opens account screens from its menu rows and offers a
 * dialog that calls a contact number. Each onResume and each pull-to-refresh send two requests
 * through HttpRequest: requestData asks for the profile under order code 1, and requestCallPhone
 * asks for the contact number under order code 2. dataBack tells the replies apart by that code.
 * An order 1 reply fills the avatar, name and phone; an order 2 reply stores the number in
 * mCallPhone. callPhone runs only after the dialog callback finds the CALL_PHONE permission
 * granted.
 */
package com.torleren.familyadmin.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.my.AboutUsActivity;
import com.torleren.familyadmin.activity.my.HistoryOrderActivity;
import com.torleren.familyadmin.activity.my.MessageActivity;
import com.torleren.familyadmin.activity.my.MyMessageActivity;
import com.torleren.familyadmin.activity.my.MyShareActivity;
import com.torleren.familyadmin.activity.my.MyWalletActivity;
import com.torleren.familyadmin.activity.my.SettingActivity;
import com.torleren.familyadmin.activity.my.ShareResActivity;
import com.torleren.familyadmin.activity.my.TaskManageActivity;
import com.torleren.familyadmin.activity.my.VisitNumberActivity;
import com.torleren.familyadmin.bean.my.MyMessageBean;
import com.torleren.familyadmin.net.BaseUrl;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.GlideUtils;
import com.torleren.familyadmin.util.StringUtil;
import com.torleren.familyadmin.view.CircleImageView;

import java.util.HashMap;

public class MyFragment extends BaseFragment {
    private View mRootView;
    Unbinder unbinder;
    @BindView(R.id.im_user_photo)
    CircleImageView imUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.im_setting)
    ImageView imSetting;
    @BindView(R.id.tv_tell_phone)
    TextView tvTellPhone;
    @BindView(R.id.lin_manage_task)
    LinearLayout linManageTask;
    @BindView(R.id.lin_my_wallet)
    LinearLayout linMyWallet;
    @BindView(R.id.lin_about_us)
    LinearLayout linAboutUs;
    @BindView(R.id.lin_visit_num)
    LinearLayout linVisitNum;
    @BindView(R.id.im_message)
    ImageView imMessage;
    @BindView(R.id.lin_share)
    LinearLayout linShare;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lin_my_msg)
    LinearLayout linMyMsg;
    @BindView(R.id.lin_my_share)
    LinearLayout linMyShare;
    @BindView(R.id.lin_order_history)
    LinearLayout linOrderHistory;
    @BindView(R.id.lin_timely_contract)
    LinearLayout linTimelyContract;

    /**
     * The contact phone the dialog dials: the number the server gave under order 2, this one
     * until then.
     */
    private String mCallPhone = "400-0000-000";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused, and binding is redone each time because
        // onDestroyView unbinds it. Loading starts in onResume rather than here, so the profile is
        // fetched again whenever the fragment returns to the foreground.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_my, null);
        }
        unbinder = ButterKnife.bind(this, mRootView);
        initView();
        initEvent();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, including the first, so coming back from one of the
        // opened screens reloads the profile.
        requestData();
        requestCallPhone();
    }

    private void initView() {
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only requestData calls showLoading; the phone request runs without it.
                requestData();
                requestCallPhone();
            }
        });
    }

    private void requestData() {
        showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();

        paramsMap.put("userId",UserInfoManger.getUserInfo(getContext()).getId() + "");
        HttpRequest.getInstance(getContext()).myMessage(this,paramsMap,1);
    }

    /**
     * 获取联系电话
     */
    private void requestCallPhone(){
        HashMap<String, String> params = new HashMap<>();
        // Sent with no parameters under code 2, so its response goes to the contact phone branch
        // and never enters the order-1 profile branch.
        HttpRequest.getInstance(getContext()).getCallPhone(this,params,2);
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);

        // An empty reply is dropped for both codes before any parsing.
        if (TextUtils.isEmpty(str)) return;
        if (order == 1){
            MyMessageBean entity = JSONObject.parseObject(str,MyMessageBean.class);
            // The views are null once unbound, so a reply that arrives after onDestroyView is
            // parsed and then discarded.
            if (entity != null && entity.getData() != null && tvUserName != null){
                // The avatar URL is BaseUrl.IMAGE_URL followed by the image value from the reply.
                GlideUtils.LoadHeadImage(getContext(), BaseUrl.IMAGE_URL + entity.getData().getImg(),imUserPhoto);
                tvUserName.setText(entity.getData().getName());
                tvTellPhone.setText(entity.getData().getPhone());
            }
        } else if (order == 2 && StringUtil.isJson(str)) {
            // Reads the top-level "data" field as a string. A missing or empty value keeps the
            // number already stored, so a failed fetch leaves the earlier number in place.
            String phone = JSONObject.parseObject(str).getString("data");
            if (!TextUtils.isEmpty(phone)) mCallPhone = phone;
        }
    }

    @Override
    public void finishBack() {
        super.finishBack();
        // finishRefresh ends the SmartRefreshLayout animation; the null check covers a call after
        // unbind.
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    @OnClick(R.id.im_setting)
    public void onClickSetting(){
        openActivity(SettingActivity.class);
    }

    @OnClick(R.id.im_message)
    public void onClickMessage(){
        openActivity(MessageActivity.class);
    }

    @OnClick(R.id.lin_my_msg)
    public void onClickMyMsg(){
        openActivity(MyMessageActivity.class);
    }

    @OnClick(R.id.lin_order_history)
    public void onClickOrderHistory(){
        openActivity(HistoryOrderActivity.class);
    }

    @OnClick(R.id.lin_manage_task)
    public void onClickTaskManage(){
        openActivity(TaskManageActivity.class);
    }

    @OnClick(R.id.lin_my_wallet)
    public void onClickMyWallet(){
        openActivity(MyWalletActivity.class);
    }

    @OnClick(R.id.lin_share)
    public void onClickShare(){
        openActivity(ShareResActivity.class);
    }

    @OnClick(R.id.lin_my_share)
    public void onClickMyShare(){
        openActivity(MyShareActivity.class);
    }

    @OnClick(R.id.lin_visit_num)
    public void onClickVisitNum(){
        openActivity(VisitNumberActivity.class);
    }

    /**
     * This row opens the call dialog instead of a screen.
     */
    @OnClick(R.id.lin_timely_contract)
    public void onClickTimelyContract(){
        showCallPhone();
    }

    @OnClick(R.id.lin_about_us)
    public void onAbout(){
        openActivity(AboutUsActivity.class);
    }

    /**
     * The dialog text is the number held in mCallPhone when the dialog opens. The permission is
     * checked inside the callback at click time, so a grant given after the dialog was built still
     * counts.
     */
    private void showCallPhone() {
        DialogUtils.showNoTitleYesOrNo(getContext(), mCallPhone, "拨号", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // When the permission is missing, this click dials nothing. After an earlier
                    // denial a toast asks for access first. The system prompt is then shown
                    // with request code 6, and its result goes to this fragment's
                    // onRequestPermissionsResult.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                        showToast("请授权");
                    }
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 6);
                } else {
                    callPhone();
                }
            }
        });
    }

    private void callPhone() {
        // ACTION_CALL places the call without a dialer confirmation and needs CALL_PHONE, which is
        // why it runs only in the granted branch above. The number is read here, so the call uses
        // the latest one stored.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mCallPhone)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views, so dataBack and finishBack see null from this point
        // on.
        unbinder.unbind();
    }
}
