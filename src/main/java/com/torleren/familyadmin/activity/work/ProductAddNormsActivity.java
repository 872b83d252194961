/*
 * Edits five product parameter fields (brand, pack size, origin, storage method and drug approval
 * number) and returns them as one JSON string. On start, the JSON_NORMS extra is parsed with
 * fastjson into a ProductNormsBean to prefill the inputs, but only if StringUtil.isJson accepts
 * it. Save checks the fields in a fixed order and stops at the first empty one with a toast.
 * Otherwise it builds a new bean from the trimmed values, serializes it and returns it under
 * JSON_NORMS with RESULT_OK.
 */
package com.torleren.familyadmin.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.bean.work.ProductNormsBean;
import com.torleren.familyadmin.util.StringUtil;

/**
 * 商品:添加参数
 */
public class ProductAddNormsActivity extends BaseActivity {

    /**
     * Serves both as the key of the incoming JSON and as the result key, so the caller can
     * round-trip the same string.
     */
    public static final String JSON_NORMS = "json_norms";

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
    @BindView(R.id.edt_brand)
    EditText edtBrand;
    @BindView(R.id.edt_pack_size)
    EditText edtPackSize;
    @BindView(R.id.edt_create_local)
    EditText edtCreateLocal;
    @BindView(R.id.edt_save_method)
    EditText edtSaveMethod;
    @BindView(R.id.edt_chinese_no)
    EditText edtChineseNo;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Stays empty, or becomes null if the key is missing, when no usable extra arrives; the inputs
     * then start blank.
     */
    private String mJsonNorms = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add_norms);
        ButterKnife.bind(this);

        setImmersionBar(R.color.theme_blue,false,true);
        initView();
    }

    private void initView() {
        tvTitle.setText("商品参数");
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            mJsonNorms = bundle.getString(JSON_NORMS);
            if (!TextUtils.isEmpty(mJsonNorms)){
                // Text that StringUtil.isJson rejects never reaches parseObject; the method
                // returns early and leaves all five inputs blank.
                if (!StringUtil.isJson(mJsonNorms)){
                    return;
                }

                // Field values are copied from the bean's getters; fields absent from the JSON
                // come back as null and setText shows them as empty.
                ProductNormsBean productNormsBean = JSONObject.parseObject(mJsonNorms,ProductNormsBean.class);
                if (productNormsBean!=null){
                    edtBrand.setText(productNormsBean.getBrand());
                    edtPackSize.setText(productNormsBean.getPack_size());
                    edtCreateLocal.setText(productNormsBean.getCreate_local());
                    edtSaveMethod.setText(productNormsBean.getSave_method());
                    edtChineseNo.setText(productNormsBean.getChinese_no());
                }
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        finish();
    }

    @OnClick(R.id.tv_save)
    public void onClickSave(){
        // Each field is trimmed before the check, so an input of only spaces counts as missing and
        // triggers that field's toast.
        String brand = edtBrand.getText().toString().trim();
        if (TextUtils.isEmpty(brand)){
            showToast("请输入品牌");
            return;
        }
        String packSize = edtPackSize.getText().toString().trim();
        if (TextUtils.isEmpty(packSize)){
            showToast("请输入包装规格");
            return;
        }
        String createLocal = edtCreateLocal.getText().toString().trim();
        if (TextUtils.isEmpty(createLocal)){
            showToast("请输入产地");
            return;
        }
        String saveMethod = edtSaveMethod.getText().toString().trim();
        if (TextUtils.isEmpty(saveMethod)){
            showToast("请输入储存方式");
            return;
        }
        String chineseNo = edtChineseNo.getText().toString().trim();
        if (TextUtils.isEmpty(chineseNo)){
            showToast("请输入国药准字号");
            return;
        }

        // A fresh bean is built rather than reusing the parsed one, so only these five fields,
        // holding trimmed text, reach the returned JSON.
        ProductNormsBean productNormsBean = new ProductNormsBean();
        productNormsBean.setBrand(brand);
        productNormsBean.setPack_size(packSize);
        productNormsBean.setCreate_local(createLocal);
        productNormsBean.setSave_method(saveMethod);
        productNormsBean.setChinese_no(chineseNo);
        String jsonNorms = JSONObject.toJSONString(productNormsBean);
        Intent intent = new Intent();
        intent.putExtra(JSON_NORMS,jsonNorms);
        // Nothing is returned unless all five checks pass; leaving through the back button keeps
        // Activity's default cancelled result.
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
