/*
 * Password-change screen with fields for the old, new and confirmation passwords. It handles an
 * order-1 reply the same way the login screen does: a successful reply with user data is cached,
 * the main screen opens and this screen closes. ModifyPwdActivity_ViewBinding attaches its views
 * and the modify click through ButterKnife.bind.
 */
package com.torleren.familyadmin.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.activity.MainActivity;
import com.torleren.familyadmin.user.UserBean;
import com.torleren.familyadmin.user.UserInfoManger;

public class ModifyPwdActivity extends BaseActivity {

    @BindView(R.id.tv_old_pwd)
    EditText tvOldPwd;
    @BindView(R.id.tv_new_pwd)
    EditText tvNewPwd;
    @BindView(R.id.tv_sure_pwd)
    EditText tvSurePwd;
    @BindView(R.id.btn_modify)
    Button btnModify;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        setImmersionBar(R.color.theme_blue, false, true);
        // Binding runs after setContentView, so the required views exist; binding earlier would
        // fail the required-view lookups.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_modify)
    public void onClickModify() {
    }


    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        if (str == null) {
            return;
        }
        if (order == 1) {
            UserBean resultBean = JSONObject.parseObject(str, UserBean.class);
            if (resultBean != null) {
                // A success flag with null data goes to the toast branch, so nothing is cached.
                if (resultBean.isSuccess() && resultBean.getData() != null) {
                    // 缓存用户信息
                    UserInfoManger.cacheUserInfo(this, resultBean.getData());
                    startActivity(new Intent(ModifyPwdActivity.this, MainActivity.class));
                    // Finishing keeps this screen off the back stack once MainActivity is shown.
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
        // Errors are shown as toasts for every order.
        showToast(error);
    }
}
