/*
 * Collects a new staff member's photo, name, sex, age, phone, role and password and submits them
 * in two network steps. On creation the role list is requested with order code 1, and its reply
 * fills mRoleList, which the role dialog later shows. Submitting validates each field, stores the
 * text values in paramsMap, then uploads the photo with order code 3. When dataBack receives that
 * reply it adds the returned string as the img parameter and sends the staff request with order
 * code 2, whose reply either shows success and blanks the inputs or shows the server message.
 */
package com.torleren.familyadmin.activity.work;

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
import com.torleren.familyadmin.bean.work.DialogListBean;
import com.torleren.familyadmin.bean.work.RequestResultBean;
import com.torleren.familyadmin.bean.work.StaffRoleBean;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.user.UserInfoManger;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.GlideUtils;
import com.torleren.familyadmin.util.StringUtil;
import com.torleren.familyadmin.util.TakePhotoUtil;
import com.torleren.familyadmin.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class StaffAddActivity extends BaseActivity {

    @BindView(R.id.rl_title_lay)
    RelativeLayout rlTitleLay;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_user_photo)
    CircleImageView imUserPhoto;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.edt_age)
    EditText edtAge;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.edt_login_pwd)
    EditText edtLoginPwd;
    @BindView(R.id.tv_commit_add)
    TextView tvCommitAdd;

    /**
     * Role options for the picker dialog, filled only by the order-1 reply; until that reply
     * arrives the dialog has nothing to list.
     */
    private ArrayList<DialogListBean> mRoleList;

    /**
     * Both hold -1 until the user picks from a dialog; onClickAdd treats -1 as nothing chosen, so
     * both must be set before submitting.
     */
    private int mCurRoleId = -1;
    private int mCurSexId = -1;

    /**
     * Local path of the chosen photo; an empty value means none was picked, which blocks
     * submission.
     */
    private String mImgPath = "";

    /**
     * Shared between onClickAdd and the order-3 reply: fields are stored before the upload so the
     * later staff request can send them together with the uploaded image value.
     */
    private HashMap<String, String> paramsMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_add);
        ButterKnife.bind(this);

        setImmersionBar(R.color.theme_blue, false,true);
        initView();
    }

    /**
     * Starts the role request with order code 1; its reply arrives in dataBack, which fills
     * mRoleList.
     */
    private void initView() {
        tvTitle.setText("员工新增");
        mRoleList = new ArrayList<>();

        showLoading();
        HttpRequest.getInstance(this.getApplicationContext()).getRoleList(this, 1);

    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.im_user_photo)
    public void onClickUserPhoto() {
        DialogUtils.showChooseImageDialog(StaffAddActivity.this, new DialogUtils.OnSelectListener() {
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

    /**
     * Keeps only the first returned image's original path and previews it; a null or empty list
     * leaves any earlier choice unchanged.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> list = result.getImages();
        if(list != null && list.size() > 0) {
            mImgPath = list.get(0).getOriginalPath();
            // 加载Glide
            GlideUtils.LoadImageWithLocation(this, mImgPath, imUserPhoto);
        }
    }

    /**
     * The sex id is derived from the chosen text: exactly the compared literal gives 1, and any
     * other entry gives 0.
     */
    @OnClick(R.id.tv_sex)
    public void onClickSex() {
        DialogUtils.showListNoTitle(this, R.array.sex, new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                tvSex.setText(text.toString());
                if (text.toString().equals("男")) {
                    mCurSexId = 1;
                } else {
                    mCurSexId = 0;
                }
            }
        });
    }

    /**
     * Shows the role name and remembers its id, which is the value later sent as roleId.
     */
    @OnClick(R.id.tv_role)
    public void onClickRole() {
        DialogUtils.showList(this, mRoleList, new DialogUtils.OnItemClickListener() {
            @Override
            public void onItem(DialogListBean bean, int position) {
                tvRole.setText(bean.getStr1());
                mCurRoleId = bean.getId();
            }
        });
    }

    /**
     * Checks run in a fixed order (photo, name, sex, age, phone, role, password) and stop at the
     * first failure with a toast, so only one message appears at a time. The sex and role checks
     * need both the label text and an id other than -1.
     */
    @OnClick(R.id.tv_commit_add)
    public void onClickAdd() {
        if (TextUtils.isEmpty(mImgPath)) {
            showToast("请上传用户头像");
            return;
        }
        String name = edtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入用户昵称");
            return;
        }
        String sex = tvSex.getText().toString().trim();
        if (TextUtils.isEmpty(sex) || mCurSexId == -1) {
            showToast("请选择性别");
            return;
        }
        String age = edtAge.getText().toString().trim();
        if (TextUtils.isEmpty(age)) {
            showToast("请输入年龄");
            return;
        }
        String phoneNum = edtPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入手机号码");
            return;
        }
        String role = tvRole.getText().toString().trim();
        if (TextUtils.isEmpty(role) || mCurRoleId == -1) {
            showToast("请选择角色");
            return;
        }
        String pwd = edtLoginPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入登录密码");
            return;
        }

        // Numbers become strings by concatenating an empty string; for example mCurSexId 1 becomes
        // "1" and a role id of 7 becomes "7".
        paramsMap.put("shopId", UserInfoManger.getUserInfo(this).getShop_id() + "");
        paramsMap.put("name", name);
        paramsMap.put("sex", mCurSexId + "");
        paramsMap.put("age", age);
        paramsMap.put("phone", phoneNum);
        paramsMap.put("password", pwd);
        paramsMap.put("roleId", mCurRoleId + "");

        // 先上传图片
        HttpRequest.loadImage(this, mImgPath, this, 3);
    }

    /**
     * Blanks the visible inputs after a successful add.
     */
    private void clearUI() {
        edtName.setText("");
        tvSex.setText("");
        edtAge.setText("");
        edtPhoneNum.setText("");
        tvRole.setText("");
        edtLoginPwd.setText("");
    }

    /**
     * Routes each network reply by the order code its request was sent with: 1 is the role list, 2
     * is the add result, 3 is the image upload. A null reply is ignored for every code.
     */
    @Override
    public void dataBack(String str, int order) {
        super.dataBack(str, order);
        if (str == null) {
            return;
        }
        switch (order) {
            case 1:
                // 查询角色
                if (!StringUtil.isJson(str)) {
                    return;
                }
                StaffRoleBean entity = JSONObject.parseObject(str, StaffRoleBean.class);
                // A missing or empty role list adds nothing; each role becomes a dialog entry with
                // its name as text and its role id as id.
                if (entity != null && entity.getData() != null && entity.getData().size() > 0) {
                    DialogListBean bean;
                    for (StaffRoleBean.DataBean tempBean : entity.getData()) {
                        bean = new DialogListBean();
                        bean.setStr1(tempBean.getName());
                        bean.setId(tempBean.getId());
                        mRoleList.add(bean);
                    }
                }
                break;
            case 2:
                // 添加结果
                if (!StringUtil.isJson(str)) {
                    return;
                }
                RequestResultBean resultBean = JSONObject.parseObject(str, RequestResultBean.class);
                if (resultBean != null) {
                    if (resultBean.isSuccess()) {
                        showToast("操作成功");
                        clearUI();
                    } else {
                        showToast(resultBean.getMsg());
                    }
                }
                break;
            // The upload reply is stored as-is as the img parameter, with no JSON check. The add
            // request then goes out with order code 2, so the staff record is only sent after the
            // upload has replied.
            case 3:
                // 图片上传结果
                paramsMap.put("img", str);
                showLoading();
                HttpRequest.getInstance(this.getApplicationContext()).addStaff(this, paramsMap, 2);
                break;
        }
    }
}
