/*
 * Shows a user agreement screen whose title bar carries a back button; LoginActivity opens it when
 * its agreement text is tapped.
 */
package com.torleren.familyadmin.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;

public class AgreeActivity extends BaseActivity {

    @BindView(R.id.rl_title_lay)
    RelativeLayout rlTitleLay;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_right)
    ImageView imRight;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        tvTitle.setText("用户协议");
        setImmersionBar(R.color.theme_blue, false, true);
        // Nothing else is launched here, so finishing returns to whichever screen started this
        // one.
        btnBack.setOnClickListener(view -> finish());
    }

}
