/*
 * Registration screen whose register button only shows a notice, and whose login link goes back to
 * the login screen. It handles an order-1 reply the same way the login screen does: a successful
 * reply with user data is cached, the main screen opens and this screen closes. Views are bound
 * after the layout is set, and clicks reach the handlers through OnClick annotations.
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

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_username)
    EditText tvUsername;
    @BindView(R.id.tv_user_account)
    EditText tvUserAccount;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        underlineLoginText();
    }

    /**
     * 给登录文字加下划线
     */
    private void underlineLoginText() {
        // setFlags replaces all existing paint flags with only the underline flag; it does not add
        // to them.
        tvLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


    @OnClick(R.id.btn_register)
    public void onViewRegister(){
        // No request is sent, so this button never leads to dataBack.
        showToast("注册未开放");
    }

    @OnClick(R.id.tv_login)
    public void onClickLogin() {
        openActivity(LoginActivity.class);
        // Finishing keeps this screen off the back stack after it returns to login.
        finish();
    }


    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // A null body is dropped after the base class has handled it.
        if (str == null) {
            return;
        }
        if (order == 1) {
            UserBean resultBean = JSONObject.parseObject(str, UserBean.class);
            // A reply that cannot be parsed gives a null bean and is ignored without any message.
            if (resultBean != null) {
                // A success flag with null data falls through to the toast, so only complete user
                // data is cached.
                if (resultBean.isSuccess() && resultBean.getData() != null) {
                    // 缓存用户信息
                    UserInfoManger.cacheUserInfo(this, resultBean.getData());
                    startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                    // Closing here stops Back from returning to registration after MainActivity
                    // opens.
                    finish();
                } else {
                    showToast(resultBean.getMsg());
                }
            }
        }
    }

    @Override
    public void errorBack(String error, int order) {
        super.errorBack(error, order);
        // Every error reply is shown as a toast, whatever its order.
        showToast(error);
    }
}
