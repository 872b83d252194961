package com.torleren.familyadmin.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torleren.familyadmin.R;

/**
 * A screen with only the shared title bar. Its title is the activity's label in the manifest, and
 * back closes it.
 */
public class PlainActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        tvTitle.setText(getTitle());
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }
}
