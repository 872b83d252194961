/*
 * Entry screen that sends the entered login name and password to the server and, when the reply
 * succeeds, caches the user and opens the main screen. The login button builds a parameter map,
 * shows loading and calls HttpRequest with order 1; dataBack handles only replies tagged with that
 * order. Other taps open registration, password reset and the user agreement.
 */
package com.torleren.familyadmin.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserBean;
import com.torleren.familyadmin.user.UserInfoManger;

import java.util.HashMap;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.tv_username)
    EditText tvUsername;
    @BindView(R.id.tv_password)
    EditText tvPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setImmersionBar(R.color.white,true,true);
        initView();
    }

    private void initView() {
        // Only the bracketed agreement title is colored by the font tag, but the listener below
        // responds to taps anywhere on the text view.
        tvUserAgreement.setText(Html.fromHtml("点击登录，即表示同意<font color='#52b570'><middle>《用户协议》</middle></font>"));
        tvUserAgreement.setOnClickListener(view -> startActivity(new Intent(this, AgreeActivity.class)));
    }

    @OnClick(R.id.btn_login)
    public void onViewClickLogin() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Values are trimmed but not checked, so empty fields are sent as empty strings.
        paramsMap.put("loginName", tvUsername.getText().toString().trim());
        paramsMap.put("password", tvPassword.getText().toString().trim());
        showLoading();
        // The activity is passed as the receiver, and 1 is the order value that dataBack compares
        // before it parses a login reply.
        HttpRequest.getInstance(getApplicationContext()).login(LoginActivity.this, paramsMap, 1);
    }

    @OnClick(R.id.tv_register)
    public void onViewClickRegister() {
        // Unlike the register and reset screens, this one stays open, so Back returns to login.
        openActivity(RegisterActivity.class);
    }

    @OnClick(R.id.tv_forget)
    public void onViewClickForget() {
        openActivity(ForgetPwdActivity.class);
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // A null body ends handling after the base class has seen it.
        if (str == null) {
            return;
        }
        if (order == 1) {
            UserBean resultBean = JSONObject.parseObject(str, UserBean.class);
            if (resultBean != null) {
                // Both tests are needed: a reply with success true but null data falls through to
                // the toast, so an incomplete user is never cached.
                if (resultBean.isSuccess() && resultBean.getData() != null) {
                    // 缓存用户信息
                    UserInfoManger.cacheUserInfo(this, resultBean.getData());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes the login screen so Back from the main screen does not
                    // show it again.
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
        // Every error is shown as a toast, whatever its order.
        showToast(error);
    }
}
