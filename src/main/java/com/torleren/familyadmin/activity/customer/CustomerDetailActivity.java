/*
 * Shows one customer's profile, membership details, spending totals and order list. The customer
 * id comes from the launching intent under CUSTOMER_ID, and a non-empty id triggers a detail
 * request with order 1. dataBack checks that the reply is JSON, parses it into CustomerDetailBean,
 * fills the header views and hands the order list to the adapter. Without an id, no request is
 * made and the screen stays empty.
 */
package com.torleren.familyadmin.activity.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.adapter.customer.CustomerDetailAdapter;
import com.torleren.familyadmin.bean.customer.CustomerDetailBean;
import com.torleren.familyadmin.net.BaseUrl;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.util.GlideUtils;
import com.torleren.familyadmin.util.StringUtil;
import com.torleren.familyadmin.view.CircleImageView;

import java.util.HashMap;

public class CustomerDetailActivity extends BaseActivity {

    /**
     * Intent extra key; the value is read with getString, so callers must put the id as a String.
     */
    public static final String CUSTOMER_ID = "detail_customer_id";

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.im_user_photo)
    CircleImageView imUserPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.im_edt)
    ImageView imEdt;
    @BindView(R.id.tv_member_date)
    TextView tvMemberDate;
    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.lv_record)
    ListView lvRecord;
    private CustomerDetailAdapter mAdapter;
    private String mCustomerId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_detail);
        ButterKnife.bind(this);
        setImmersionBar(R.color.transparent,false,false);
        initView();
    }

    private void initView(){
        // The adapter is attached before any request goes out, so the reply always has a list to
        // fill.
        mAdapter = new CustomerDetailAdapter(this);
        lvRecord.setAdapter(mAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mCustomerId = bundle.getString(CUSTOMER_ID);
            // A missing bundle or an empty id skips the request.
            if (!TextUtils.isEmpty(mCustomerId)){
                requestDataList();
            }
        }
    }

    @OnClick(R.id.im_back)
    public void onClickBack(){
        finish();
    }
    @OnClick(R.id.im_edt)
    public void onClickEdt(){

    }


    public void requestDataList(){
        // Order 1 matches the only case handled in dataBack.
        showLoading();
        HashMap<String,String> paramsMap = new HashMap<>();
        paramsMap.put("customerId",mCustomerId);
        HttpRequest.getInstance(getApplicationContext()).customerDetail(this, paramsMap,1);
    }


    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // Null or empty replies are ignored.
        if (TextUtils.isEmpty(str)){
            return;
        }
        switch (order){
            case 1:
                // A reply that is not JSON is dropped before parsing.
                if (!StringUtil.isJson(str)){
                   return;
                }
                CustomerDetailBean bean = JSONObject.parseObject(str,CustomerDetailBean.class);
                // The bean, its data and the customer must all be non-null; otherwise nothing on
                // screen changes.
                if (bean != null && bean.getData() != null && bean.getData().getCustomer() != null){
                   // The stored image value is prefixed with BaseUrl.IMAGE_URL to form the address
                   // that is loaded.
                   GlideUtils.LoadHeadImage(this,BaseUrl.IMAGE_URL +bean.getData().getCustomer().getImg(),imUserPhoto);
                   tvName.setText(bean.getData().getCustomer().getName());
                   tvPhoneNum.setText(bean.getData().getCustomer().getPhone());
                   tvMemberDate.setText(bean.getData().getCustomer().getPass_time());
                   tvMemberLevel.setText(bean.getData().getCustomer().getLevel());
                   // Totals and counts are set straight from the bean's getters.
                   tvPayMoney.setText(bean.getData().getTotalXiaofei());
                   tvPayNum.setText(bean.getData().getXiaofeiCount());
                   mAdapter.setListData(bean.getData().getOrderList());
                   // Without this notify, the list keeps showing its old rows.
                   mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
