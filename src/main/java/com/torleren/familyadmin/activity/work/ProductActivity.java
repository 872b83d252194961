/*
 * Lists the shop's product categories and adds new ones. onResume calls requestList, so the list
 * loads when the screen shows and again each time it comes back to the front. Adding goes through
 * ProductTypeAddActivity, and its result in onActivityResult sends an add request. Both requests
 * answer in dataBack under an order number, 1 for the list and 2 for the add, and a successful add
 * calls requestList again. Each request first shows the loading dialog, which BaseActivity closes
 * in finishBack.
 */
package com.torleren.familyadmin.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.adapter.work.ProductAdapter;
import com.torleren.familyadmin.bean.work.ProductBean;
import com.torleren.familyadmin.bean.work.RequestResultBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;

import java.util.HashMap;

/**
 * 商品类目: the shop's product categories. 新增 opens ProductTypeAddActivity, whose result is
 * sent to the server.
 */
public class ProductActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lv_product)
    ListView lvProduct;
    @BindView(R.id.tv_data_error)
    TextView tvDataError;
    @BindView(R.id.lin_error)
    LinearLayout linError;

    private ProductAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        tvTitle.setText(getTitle());
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("新增");
        mAdapter = new ProductAdapter(this);
        lvProduct.setAdapter(mAdapter);
    }

    /**
     * Reloading here rather than in onCreate also refreshes the list after any screen opened from
     * this one closes, which is how ProductActivity2 picks up a newly added product.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestList();
    }

    /**
     * Order 1 is the list.
     */
    public void requestList() {
        showLoading();
        HttpRequest.getInstance(getApplicationContext()).productTypeList(this, userParams(), 1);
    }

    /**
     * A new map is built on each call, so the add request can put its own keys without touching
     * the list's parameters. The id comes from the cached user in UserInfoManger.
     */
    public HashMap<String, String> userParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfoManger.getUserInfo(this).getId() + "");
        return paramsMap;
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void onClickRight() {
        startActivityForResult(new Intent(this, ProductTypeAddActivity.class), 1);
    }

    /**
     * ProductTypeAddActivity answers with result code 1, the name and the uploaded image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 counts; any other answer, Activity.RESULT_OK
        // included, sends nothing.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            HashMap<String, String> paramsMap = userParams();
            paramsMap.put("name", data.getStringExtra(ProductTypeAddActivity.TYPE_NAME));
            paramsMap.put("img", data.getStringExtra(ProductTypeAddActivity.TYPE_NAME_IMG));
            showLoading();
            HttpRequest.getInstance(getApplicationContext()).addProductType(this, paramsMap, 2);
        }
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // An empty reply is ignored for both orders, leaving the list and its error view as they
        // were.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        switch (order) {
            case 1:
                ProductBean bean = JSONObject.parseObject(str, ProductBean.class);
                // A null bean, null data or an empty list all show the error layout instead of the
                // list; for example, an empty data array hides lvProduct.
                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                    lvProduct.setVisibility(View.VISIBLE);
                    linError.setVisibility(View.GONE);
                    mAdapter.setListData(bean.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    lvProduct.setVisibility(View.GONE);
                    linError.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                RequestResultBean resultBean = JSONObject.parseObject(str, RequestResultBean.class);
                // A null parse gives no toast at all; a failed result shows the server's msg and
                // leaves the list unchanged.
                if (resultBean != null) {
                    if (resultBean.isSuccess()) {
                        showToast("添加成功");
                        requestList();
                    } else {
                        showToast(resultBean.getMsg());
                    }
                }
                break;
        }
    }
}
