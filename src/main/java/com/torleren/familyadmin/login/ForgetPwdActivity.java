/*
 * Password-reset screen that links back to login and handles an order-1 server reply the same way
 * the login screen does. A successful reply that carries user data is cached, the main screen is
 * opened and this screen closes. Views are bound by ButterKnife after the layout is set, and
 * clicks reach the handlers through OnClick annotations.
 */
package com.torleren.familyadmin.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.user.UserBean;
import com.torleren.familyadmin.user.UserInfoManger;

public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_username)
    EditText tvUsername;
    @BindView(R.id.tv_user_account)
    EditText tvUserAccount;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        underlineLoginText();
    }

    /**
     * 给登录文字加下划线
     */
    private void underlineLoginText() {
        // setFlags replaces all of the paint's existing flags with only the underline flag; it
        // does not add to them.
        tvLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick(R.id.btn_commit)
    public void onClickCommit() {
    }


    @OnClick(R.id.tv_login)
    public void onClickLogin() {
        openActivity(LoginActivity.class);
        // Finishing keeps this screen off the back stack, so pressing Back on the login screen
        // does not return here.
        finish();
    }


    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // A null body is dropped only after the base class has already received it.
        if (str == null) {
            return;
        }
        if (order == 1) {
            UserBean resultBean = JSONObject.parseObject(str, UserBean.class);
            // An unparseable or empty reply gives a null bean and is ignored without a message.
            if (resultBean != null) {
                if (resultBean.isSuccess() && resultBean.getData() != null) {
                    // 缓存用户信息
                    UserInfoManger.cacheUserInfo(this, resultBean.getData());
                    startActivity(new Intent(ForgetPwdActivity.this, MainActivity.class));
                    // Finishing after MainActivity starts stops Back from reopening this screen.
                    finish();
                } else {
                    // Reached both when the success flag is false and when it is true but data is
                    // null.
                    showToast(resultBean.getMsg());
                }
            }
        }
    }

    @Override
    public void errorBack(String error, int order) {
        super.errorBack(error, order);
        showToast(error);
    }
}
