/*
 * Edits a list of product specification strings shown as tappable tags in a TagFlowLayout. The
 * list is filled from the string extra CP_NORMS via StringUtil.stringToList. The add icon appends
 * entries through an input dialog, and tapping a tag removes it after a yes/no confirmation. After
 * every change setIdTagFlowData rebuilds the adapter from mCpNormsList. Save joins the list with
 * StringUtil.listToString and returns it under the same CP_NORMS key with RESULT_OK. Back finishes
 * without setting a result.
 */
package com.torleren.familyadmin.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductAddCPNormsActivity extends BaseActivity{

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.rl_title_lay)
    RelativeLayout rlTitleLay;
    @BindView(R.id.im_add)
    ImageView imAdd;
    @BindView(R.id.id_tag_flow)
    TagFlowLayout idTagFlow;

    /**
     * Raw incoming extra; bundle.getString can return null when the key is absent, which
     * TextUtils.isEmpty below treats the same as empty.
     */
    private String mCpNorms = "";
    /**
     * Used both as the extra key read on start and as the result key written by onClickSave, so
     * the caller can pass the old value in and read the edited one back.
     */
    public static final String CP_NORMS = "cp_norms_str";

    /**
     * The only source of truth for the tags; every add or remove edits this list and then rebuilds
     * the adapter from it.
     */
    private List<String> mCpNormsList = new ArrayList<>();
    private LayoutInflater mInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add_cp_norms);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue,false,true);

        initView();
        initEvent();
    }

    private void initView() {
        tvTitle.setText("商品规格");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        mInflater = LayoutInflater.from(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            mCpNorms = bundle.getString(CP_NORMS);
            if (!TextUtils.isEmpty(mCpNorms)){
                mCpNormsList.clear();
                // The list is only filled, and tags only shown, when the extra is non-empty;
                // otherwise the flow layout starts with no adapter.
                mCpNormsList.addAll(StringUtil.stringToList(mCpNorms));
                setIdTagFlowData();
            }
        }
    }

    private void initEvent() {

        idTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, final int position, FlowLayout parent) {
                DialogUtils.showNoTitleYesOrNo(ProductAddCPNormsActivity.this, "确定删除此规格", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Removes by value: remove(Object) drops the first equal string. That is
                        // the tapped entry unless the incoming list already held an earlier
                        // identical one.
                        mCpNormsList.remove(mCpNormsList.get(position));
                        setIdTagFlowData();
                    }
                });
                // Returning true marks the tap as handled; the removal itself waits for the
                // dialog's confirm button.
                return true;
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        finish();
    }

    @OnClick(R.id.im_add)
    public void onClickAdd(){
        DialogUtils.showInputDialog(this, "新增规格", "请输入", InputType.TYPE_CLASS_TEXT, 10, new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                boolean isRepeated = false;
                for (String str : mCpNormsList){
                    // Comparison trims both sides, so " M " and "M" count as duplicates, but the
                    // untrimmed input is what gets stored.
                    if (str.trim().equals(input.toString().trim())){
                        isRepeated = true;
                        break;
                    }
                }

                if (isRepeated){
                    showToast("不能重复添加");
                }else {
                    // An empty input is also appended when no empty entry exists yet; getView then
                    // hides its tag, but listToString still receives it on save.
                    mCpNormsList.add(input.toString());
                    setIdTagFlowData();
                }
            }
        });
    }

    private void setIdTagFlowData() {
        if (mCpNormsList!=null){
            // A new adapter is set on every change rather than updating the old one, so the layout
            // always reflects the current list.
            idTagFlow.setAdapter(new TagAdapter<String>(mCpNormsList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tagView = (TextView) mInflater.inflate(R.layout.view_tag_flow, idTagFlow, false);
                    tagView.setText(s);
                    if (TextUtils.isEmpty(s)){
                        tagView.setVisibility(View.GONE);
                    }
                    return tagView;
                }
            });
        }
    }

    @OnClick(R.id.tv_right)
    public void onClickSave(){
        Intent intent = new Intent();
        // The whole current list is returned, including entries whose tags are hidden because they
        // are empty.
        intent.putExtra(CP_NORMS,StringUtil.listToString(mCpNormsList));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
