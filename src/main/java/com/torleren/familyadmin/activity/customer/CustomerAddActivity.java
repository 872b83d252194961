/*
 * Collects a new customer's photo, name, sex, phone number and password, then submits them in two
 * network steps. A photo picked by camera or album arrives in takeSuccess, which keeps its local
 * path and previews it. Tapping commit validates the form, puts the fields into the shared
 * paramsMap and starts the image upload with order 3. When dataBack receives that upload reply, it
 * adds it to the same map as "img" and sends the add-customer request with order 2. The order-2
 * reply shows the outcome and clears the text fields on success.
 */
package com.torleren.familyadmin.activity.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.bean.work.RequestResultBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.GlideUtils;
import com.torleren.familyadmin.util.TakePhotoUtil;
import com.torleren.familyadmin.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class CustomerAddActivity extends BaseActivity {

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
    @BindView(R.id.im_user_photo)
    CircleImageView imUserPhoto;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.tv_commit_add)
    TextView tvCommitAdd;
    /**
     * Stays -1 until a sex is picked, and onClickAdd refuses to submit while it is -1; a pick sets
     * it to 1 or 0.
     */
    private int mCurSexId = -1;
    /**
     * Local path of the chosen photo; while it is empty, submission stops at the first check.
     */
    private String mImgPath = "";
    /**
     * Kept as a field so the values filled in onClickAdd are still there when the upload reply
     * adds "img" and the add request is sent.
     */
    private HashMap<String,String> paramsMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_add);
        // Binding must come before initView, because initView writes to tvTitle.
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue,false,true);
        initView();
    }

    private void initView(){
        tvTitle.setText("新增顾客");
    }

    @OnClick(R.id.btn_back)
    public void onClickBack(){
        finish();
    }

    @OnClick(R.id.im_user_photo)
    public void onClickUserPhoto(){
        // Both choices hand the picked or captured image back through takeSuccess.
        DialogUtils.showChooseImageDialog(this,new DialogUtils.OnSelectListener(){
            @Override
            public void onCamera() {
                TakePhotoUtil.getInstance().takePictureForHead(getTakePhoto());
            }

            @Override
            public void onAlbum() {
                TakePhotoUtil.getInstance().startAlbumForHead(getTakePhoto());
            }
        });
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> list = result.getImages();
        // Only the first image is used; a null or empty list keeps the previous path and preview.
        if (list != null && list.size() > 0){
            mImgPath = list.get(0).getOriginalPath();
            GlideUtils.LoadImageWithLocation(this,mImgPath,imUserPhoto);
        }

    }


    @OnClick(R.id.tv_sex)
    public void onClickSex(){
        DialogUtils.showListNoTitle(this, R.array.sex, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                tvSex.setText(text.toString());
                // Picking the "男" entry stores 1 and any other entry stores 0, so the request
                // carries a number rather than the label.
                if (text.toString().equals("男")){
                    mCurSexId = 1;
                }else {
                    mCurSexId = 0;
                }
            }
        });
    }


    @OnClick(R.id.tv_commit_add)
    public void onClickAdd(){
        // Checks run in a fixed order (photo, name, sex, phone, password), and the first failure
        // shows its toast and stops; for example, with a photo set but a blank name, only the name
        // prompt appears.
        if (TextUtils.isEmpty(mImgPath)){
            showToast("请上传用户头像");
            return;
        }
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)){
            showToast("请输入用户昵称");
            return;
        }
        String sex = tvSex.getText().toString().trim();
        if (TextUtils.isEmpty(sex) || mCurSexId == -1){
            showToast("请选择性别");
            return;
        }
        String phoneNum = edtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)){
            showToast("请输入手机号码");
            return;
        }
        String pwd = edtLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)){
            showToast("请输入登录密码");
            return;
        }
        paramsMap.put("userId",""+ UserInfoManger.getUserInfo(this).getId());
        paramsMap.put("name",name);
        // The phone number doubles as the login name.
        paramsMap.put("loginName",phoneNum);
        paramsMap.put("phone",phoneNum);
        paramsMap.put("sex",""+mCurSexId);
        paramsMap.put("password",pwd);
        // The upload goes first, and order 3 sends its reply to the branch of dataBack that
        // finishes the submission.
        HttpRequest.loadImage(this,mImgPath,this,3);
    }


    /**
     * Resets only the four text views.
     */
    private void clearUI(){
        edtName.setText("");
        tvSex.setText("");
        edtPhoneNum.setText("");
        edtLoginPwd.setText("");
    }



    @Override
    public void dataBack(String data, int order) {
        super.dataBack(data, order);
        // A null reply is dropped silently, with no toast.
        if (data == null){
            return;
        }
        switch (order){
            // Reply to the add-customer request; an unparsable body gives a null bean and no
            // message.
            case 2:
                RequestResultBean resultBean = JSONObject.parseObject(data,RequestResultBean.class);
                if (resultBean != null){
                    if (resultBean.isSuccess()){
                        showToast("操作成功");
                        clearUI();
                    }else {
                        showToast(resultBean.getMsg());
                    }
                }
                break;
            case 3:
                // The upload reply string is stored as the customer's image value before the add
                // request goes out with order 2.
                paramsMap.put("img",data);
                showLoading();
                HttpRequest.getInstance(getApplicationContext()).addCustomer(this,paramsMap,2);
                break;
        }
    }
}
