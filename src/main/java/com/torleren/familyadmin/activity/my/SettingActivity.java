package com.torleren.familyadmin.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.login.LoginActivity;
import com.torleren.familyadmin.login.ModifyPwdActivity;
import com.torleren.familyadmin.user.UserInfoManger;

/**
 * 设置: change the password, or log out.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        tvTitle.setText("设置");
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_modify_pwd)
    public void onClickModifyPwd() {
        openActivity(ModifyPwdActivity.class);
    }

    /**
     * Forgets the cached user and starts over from the login screen, with no screen left beneath.
     */
    @OnClick(R.id.tv_logout)
    public void onClickLogout() {
        UserInfoManger.clearUserInfo(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
