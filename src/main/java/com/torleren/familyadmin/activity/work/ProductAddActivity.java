/*
 * Collects a new product and sends it in two stages. Camera or album photos are kept as local
 * paths in mImgPaths and shown in a banner ViewPager whose RadioGroup dots follow the page. The
 * spec text and parameter JSON come back from their own screens through onActivityResult. On
 * commit the form is checked and copied into paramsMap. The photos then upload one at a time as
 * order 1, each answer starting the next, and after the last one the product goes out as order 2
 * with the uploaded names joined into img.
 */
package com.torleren.familyadmin.activity.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.bean.work.RequestResultBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.GlideUtils;
import com.torleren.familyadmin.util.StringUtil;
import com.torleren.familyadmin.util.TakePhotoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/**
 * 新增商品. The photos show in the banner; specs and parameters come from their own screens.
 * Commit uploads the photos one by one (order 1) and then sends the product (order 2).
 */
public class ProductAddActivity extends BaseActivity {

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
    @BindView(R.id.vpBanner)
    ViewPager vpBanner;
    @BindView(R.id.groupBanner)
    RadioGroup groupBanner;
    @BindView(R.id.im_camera)
    ImageView imCamera;
    @BindView(R.id.im_delete_img)
    ImageView imDeleteImg;
    @BindView(R.id.edt_product_name)
    EditText edtProductName;
    @BindView(R.id.edt_product_no)
    EditText edtProductNo;
    @BindView(R.id.edt_product_introduce)
    EditText edtProductIntroduce;
    @BindView(R.id.tv_cp_norms)
    TextView tvCpNorms;
    @BindView(R.id.tv_product_size)
    TextView tvProductSize;
    @BindView(R.id.edt_product_unit)
    EditText edtProductUnit;
    @BindView(R.id.edt_save_num)
    EditText edtSaveNum;
    @BindView(R.id.edt_batch_number)
    EditText edtBatchNumber;
    @BindView(R.id.edt_manufactor)
    EditText edtManufactor;
    @BindView(R.id.edt_have_number)
    EditText edtHaveNumber;
    @BindView(R.id.edt_bar_code)
    EditText edtBarCode;
    @BindView(R.id.edt_trade_mark_name)
    EditText edtTradeMarkName;
    @BindView(R.id.tv_select_activity)
    TextView tvSelectActivity;
    @BindView(R.id.edt_sale_get_money)
    EditText edtSaleGetMoney;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_commit_add)
    TextView tvCommitAdd;
    @BindView(R.id.tv_kongxiao)
    TextView tvKongxiao;

    /**
     * Local paths of the chosen photos, in banner order; the banner adapter, the dots and the
     * upload chain all index into it.
     */
    private final List<String> mImgPaths = new ArrayList<>();
    /**
     * Server replies for the uploads done so far; its size is also the index of the next photo to
     * upload.
     */
    private final List<String> mUploadedImgs = new ArrayList<>();
    /**
     * Empty until the spec screen returns; the commit refuses to go on while it is empty.
     */
    private String mCpNorms = "";
    /**
     * Parameter JSON from ProductAddNormsActivity, sent as params; unlike the spec, it may stay
     * empty.
     */
    private String mJsonNorms = "";
    private boolean mIsKongXiao = false;
    /**
     * Filled at commit and read again when the last upload returns, so it lives as a field; each
     * commit overwrites the same keys.
     */
    private final HashMap<String, String> paramsMap = new HashMap<>();

    private final PagerAdapter mBannerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mImgPaths.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ProductAddActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.LoadImageWithLocation(ProductAddActivity.this, mImgPaths.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // after a delete no page keeps showing a removed photo.
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_add);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        tvTitle.setText("新增商品");
        vpBanner.setAdapter(mBannerAdapter);
        vpBanner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Keeps the dot for the page in step when the user swipes the banner.
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) groupBanner.getChildAt(position)).setChecked(true);
            }
        });
    }

    /**
     * Redraws the banner and its dots, showing the photo at current (none when -1).
     */
    private void refreshBanner(int current) {
        // The dots are rebuilt from scratch, one per photo, so their count matches mImgPaths; they
        // are not clickable and only show the position.
        mBannerAdapter.notifyDataSetChanged();
        groupBanner.removeAllViews();
        for (int i = 0; i < mImgPaths.size(); i++) {
            RadioButton dot = new RadioButton(this);
            dot.setClickable(false);
            groupBanner.addView(dot);
        }
        // With -1 nothing is selected, which happens when the last photo is deleted and the list
        // is empty.
        if (current >= 0) {
            vpBanner.setCurrentItem(current);
            ((RadioButton) groupBanner.getChildAt(current)).setChecked(true);
        }
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.im_camera)
    public void onClickCamera() {
        DialogUtils.showChooseImageDialog(this, new DialogUtils.OnSelectListener() {
            @Override
            public void onCamera() {
                // Both choices report through getTakePhoto(), whose results reach takeSuccess or
                // takeFail via BaseActivity.onActivityResult.
                TakePhotoUtil.getInstance().takePicture(getTakePhoto());
            }

            @Override
            public void onAlbum() {
                TakePhotoUtil.getInstance().startAlbum(getTakePhoto());
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // All images of one result are appended, and the banner jumps to the last one; for
        // example, with two photos held and three picked, it shows index 4.
        for (TImage image : result.getImages()) {
            mImgPaths.add(image.getOriginalPath());
        }
        refreshBanner(mImgPaths.size() - 1);
    }

    /**
     * Removes the photo the banner shows.
     */
    @OnClick(R.id.im_delete_img)
    public void onClickDeleteImg() {
        if (mImgPaths.isEmpty()) {
            return;
        }
        // Example: three photos with index 2 showing; index 2 is removed and min(2, 1) shows the
        // new last photo at 1. Deleting the only photo gives min(0, -1) = -1, so no page is
        // selected.
        int current = vpBanner.getCurrentItem();
        mImgPaths.remove(current);
        refreshBanner(Math.min(current, mImgPaths.size() - 1));
    }

    @OnClick(R.id.tv_cp_norms)
    public void onClickCpNorms() {
        Intent intent = new Intent(this, ProductAddCPNormsActivity.class);
        intent.putExtra(ProductAddCPNormsActivity.CP_NORMS, mCpNorms);
        // Request code 1 is the spec screen and 2 the parameter screen, and onActivityResult tells
        // them apart by it. The current value is passed in so that screen can edit it.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.tv_product_size)
    public void onClickProductSize() {
        Intent intent = new Intent(this, ProductAddNormsActivity.class);
        intent.putExtra(ProductAddNormsActivity.JSON_NORMS, mJsonNorms);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and empty results keep the earlier spec and parameters. The super call
        // first lets TakePhoto see camera and album results.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            mCpNorms = data.getStringExtra(ProductAddCPNormsActivity.CP_NORMS);
            tvCpNorms.setText(mCpNorms);
        } else if (requestCode == 2) {
            mJsonNorms = data.getStringExtra(ProductAddNormsActivity.JSON_NORMS);
            // The JSON itself is not shown; the label only marks that parameters were filled.
            tvProductSize.setText("已填写");
        }
    }

    @OnClick(R.id.tv_select_activity)
    public void onClickSelectActivity() {
        // The chosen entry's text is stored in the view, and the commit reads it back from there
        // as activity.
        DialogUtils.showListNoTitle(this, R.array.product_activity,
                (dialog, itemView, position, text) -> tvSelectActivity.setText(text));
    }

    @OnClick(R.id.tv_price)
    public void onClickSetPrice() {
        // The price lives only in tvPrice's text; the dialog's input type is a number with a
        // decimal point.
        DialogUtils.showInputDialog(this, "价格", "请输入价格",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 10,
                (dialog, input) -> tvPrice.setText(input));
    }

    @OnClick(R.id.tv_kongxiao)
    public void onClickKongXiao() {
        // Flipped on each tap and sent as "1" or "0" under kongxiao.
        mIsKongXiao = !mIsKongXiao;
        tvKongxiao.setSelected(mIsKongXiao);
        tvKongxiao.setText(mIsKongXiao ? "控销:是" : "控销:否");
    }

    /**
     * The first missing photo, name, spec or price stops the commit with its toast.
     */
    @OnClick(R.id.tv_commit_add)
    public void onClickCommitAdd() {
        if (mImgPaths.isEmpty()) {
            showToast("请上传商品图片");
            return;
        }
        String name = edtProductName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(mCpNorms)) {
            showToast("请添加商品规格");
            return;
        }
        String price = tvPrice.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showToast("请设置商品价格");
            return;
        }
        // Fields other than name, spec and price go out as typed, empty strings included.
        paramsMap.put("userId", UserInfoManger.getUserInfo(this).getId() + "");
        paramsMap.put("name", name);
        paramsMap.put("number", edtProductNo.getText().toString().trim());
        paramsMap.put("introduce", edtProductIntroduce.getText().toString().trim());
        paramsMap.put("norms", mCpNorms);
        paramsMap.put("params", mJsonNorms);
        paramsMap.put("unit", edtProductUnit.getText().toString().trim());
        paramsMap.put("stock", edtSaveNum.getText().toString().trim());
        paramsMap.put("batchNumber", edtBatchNumber.getText().toString().trim());
        paramsMap.put("manufactor", edtManufactor.getText().toString().trim());
        paramsMap.put("haveNumber", edtHaveNumber.getText().toString().trim());
        paramsMap.put("barCode", edtBarCode.getText().toString().trim());
        paramsMap.put("tradeMark", edtTradeMarkName.getText().toString().trim());
        paramsMap.put("activity", tvSelectActivity.getText().toString().trim());
        paramsMap.put("saleGetMoney", edtSaleGetMoney.getText().toString().trim());
        paramsMap.put("price", price);
        paramsMap.put("kongxiao", mIsKongXiao ? "1" : "0");
        // Cleared so that a second commit after a failed add starts the uploads again from the
        // first photo.
        mUploadedImgs.clear();
        showLoading();
        HttpRequest.loadImage(this, mImgPaths.get(0), this, 1);
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // An empty reply returns here, so an upload answered with nothing ends the chain without
        // sending the product.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        switch (order) {
            case 1:
                mUploadedImgs.add(str);
                // Each reply is taken as the stored name of the photo just uploaded. For example,
                // with three photos, replies one and two start the uploads of indexes 1 and 2, and
                // the third reply sends the product.
                if (mUploadedImgs.size() < mImgPaths.size()) {
                    HttpRequest.loadImage(this, mImgPaths.get(mUploadedImgs.size()), this, 1);
                } else {
                    paramsMap.put("img", StringUtil.listToString(mUploadedImgs));
                    HttpRequest.getInstance(getApplicationContext()).addProduct(this, paramsMap, 2);
                }
                break;
            case 2:
                RequestResultBean resultBean = JSONObject.parseObject(str, RequestResultBean.class);
                if (resultBean != null) {
                    // Success closes the screen; ProductActivity2 then reloads its list in
                    // onResume.
                    if (resultBean.isSuccess()) {
                        showToast("添加成功");
                        finish();
                    } else {
                        showToast(resultBean.getMsg());
                    }
                }
                break;
        }
    }

    @Override
    public void errorBack(String error, int order) {
        super.errorBack(error, order);
        // Errors of both orders show their message, and the chain stops at the upload that failed.
        showToast(error);
    }
}
