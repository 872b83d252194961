/*
 * Edits the current user's profile. It loads the name, age, sex, phone and avatar path on
 * creation, lets the user pick a new avatar by camera or album, and saves the edits. Saving takes
 * one of two paths, depending on mNewImgPath. With no new image, it posts the profile at once with
 * the old image path (code 3). With a new image, it first uploads the file (code 2); dataBack then
 * adds the returned string as img and posts the profile (code 3). The paramsMap field carries the
 * filled-in profile across the upload step.
 */
package com.torleren.familyadmin.activity.my;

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

import com.alibaba.fastjson.JSONObject;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.bean.my.MyMessageBean;
import com.torleren.familyadmin.bean.work.RequestResultBean;
import com.torleren.familyadmin.net.BaseUrl;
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

/**
 * 我的信息
 */

public class MyMessageActivity extends BaseActivity {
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
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_age)
    EditText edtAge;
    @BindView(R.id.edt_sex)
    EditText edtSex;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;

    /**
     * Local file path of a newly picked avatar. Empty means the avatar is unchanged, and
     * onClickSave then skips the upload.
     */
    private String mNewImgPath = "";  //只保存修改的图片
    /**
     * Server-side image path from the profile load, sent back as img when no new image was picked.
     * For display it is prefixed with BaseUrl.IMAGE_URL.
     */
    private String mOldImgPath = "";
    /**
     * A field rather than a local because the values onClickSave puts in must still be there when
     * the upload reply reaches dataBack case 2.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        initView();
        initEvent();
        requestData();
    }


    private void initView() {
        tvTitle.setText("个人信息");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }


    private void initEvent() {

    }


    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }


    @OnClick(R.id.tv_right)
    public void onClickSave() {
        //更新用户信息
        String name = edtName.getText().toString().trim();
        // Each field is checked in order, and the first empty one stops the save with its own
        // toast. No request goes out until all four are filled.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入用户昵称");
            return;
        }
        String age = edtAge.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            showToast("请输入年龄");
            return;
        }
        String sex = edtSex.getText().toString().trim();
        if (TextUtils.isEmpty(sex)) {
            showToast("请输入性别");
            return;
        }
        String phone = edtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        paramsMap.put("userId", UserInfoManger.getUserInfo(this).getId() + "");
        paramsMap.put("name", name);
        // The sex text is sent as a number: "女" becomes "0", and anything else becomes "1".
        paramsMap.put("sex", parseSex(sex) + "");
        paramsMap.put("age", age);
        paramsMap.put("phone", phone);
        if (TextUtils.isEmpty(mNewImgPath)) {
            paramsMap.put("img", mOldImgPath);
            HttpRequest.getInstance(getApplicationContext()).saveMyMessage(this, paramsMap, 3);
        } else {
            // The upload reply comes back to this activity's dataBack with code 2.
            HttpRequest.loadImage(this, mNewImgPath, this, 2);
        }
    }


    private void requestData() {
        showLoading();
        // A separate local map, so loading never touches the map field that saving fills.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", UserInfoManger.getUserInfo(this).getId() + "");
        HttpRequest.getInstance(getApplicationContext()).myMessage(this, paramsMap, 1);
    }


    @OnClick(R.id.im_user_photo)
    public void onClickUserPhoto() {
       DialogUtils.showChooseImageDialog(this, new DialogUtils.OnSelectListener() {
            @Override
            public void onCamera() {
                // Either choice ends in takeSuccess when a photo is obtained.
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
        // Only the first image is used; an empty or null result keeps any earlier pick.
        if (list != null && list.size() > 0) {
            // The picked photo is shown from its local original path and is not uploaded until the
            // user saves.
            mNewImgPath = list.get(0).getOriginalPath();
            GlideUtils.LoadImageWithLocation(this, mNewImgPath, imUserPhoto);
        }
    }

    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        // Empty replies are dropped for every code, so an empty upload reply ends the save without
        // posting the profile.
        if (TextUtils.isEmpty(str)) return;
        switch (order) {
            case 1:
                MyMessageBean entity = JSONObject.parseObject(str, MyMessageBean.class);
                if (entity != null && entity.getData() != null) {
                    // Remembered so onClickSave can resend an unchanged avatar as it is.
                    mOldImgPath = entity.getData().getImg();
                    GlideUtils.LoadHeadImage(this, BaseUrl.IMAGE_URL + entity.getData().getImg(), imUserPhoto);
                    edtName.setText(entity.getData().getName());
                    edtAge.setText(entity.getData().getAge());
                    // The stored code is shown as text: "0" shows "女", any other non-empty value
                    // shows "男", and null or empty leaves the field blank.
                    edtSex.setText(formatSex(entity.getData().getSex()));
                    edtPhoneNum.setText(entity.getData().getPhone());
                }
                break;
            case 2://图片上传返回
                // The raw reply string is taken as the image path and stored in img without
                // parsing.
                paramsMap.put("img", str);
                HttpRequest.getInstance(getApplicationContext()).saveMyMessage(this, paramsMap, 3);
                break;
            case 3://信息更新返回
                RequestResultBean resultBean = JSONObject.parseObject(str, RequestResultBean.class);
                if (resultBean != null) {
                    // Success shows a fixed toast; failure shows the server's message.
                    if (resultBean.isSuccess()) {
                        showToast("修改成功");
                    } else {
                        showToast(resultBean.getMsg());
                    }
                }
                break;
        }
    }

    private String formatSex(String sex) {
        String result = "";
        // Null or empty gives "", which leaves the field blank, so onClickSave asks for the sex
        // before it will save.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("0"))
                result = "女";
            else
                result = "男";
        }
        return result;
    }

    /**
     * Inverse of formatSex. Exactly "女" gives 0, and any other text, such as "男" or "abc", gives
     * 1.
     */
    private int parseSex(String sex) {
        int result;
        if (sex.equals("女"))
            result = 0;
        else
            result = 1;
        return result;
    }


}
