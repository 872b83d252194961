package com.torleren.familyadmin.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torleren.familyadmin.R;

/**
 * A screen with the shared title bar: its title is the activity's label in the manifest, and back
 * closes it. As it is, the screen holds nothing else.
 */
public class PlainActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        tvTitle.setText(getTitle());
    }

    /**
     * The screen's layout, which includes the title bar.
     */
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }
}
