package com.torleren.familyadmin.activity.my;

import android.content.Intent;

import butterknife.OnClick;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.PlainActivity;
import com.torleren.familyadmin.login.LoginActivity;
import com.torleren.familyadmin.login.ModifyPwdActivity;
import com.torleren.familyadmin.user.UserInfoManger;

/**
 * 设置: change the password, or log out.
 */
public class SettingActivity extends PlainActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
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
