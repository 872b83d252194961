/*
 * Collects a name and one picture for a new product category and hands both back to the activity
 * that started this screen. The picture comes from the camera or the album through TakePhotoUtil.
 * It arrives in takeSuccess, where its path is kept in mNewImgPath and shown as a preview. On
 * commit the name and path are checked, then HttpRequest.loadImage is called with tag 1. When
 * dataBack gets order 1, it returns the name and the returned data string with result code 1 and
 * closes the screen.
 */
package com.torleren.familyadmin.activity.work;

import android.content.Intent;
import android.graphics.Paint;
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

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.activity.BaseActivity;
import com.torleren.familyadmin.net.HttpRequest;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.GlideUtils;
import com.torleren.familyadmin.util.TakePhotoUtil;

import java.util.ArrayList;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

public class ProductTypeAddActivity extends BaseActivity {

    /**
     * Extra keys the caller reads from the result Intent: TYPE_NAME_IMG carries the string that
     * came back for tag 1, TYPE_NAME the trimmed name.
     */
    public static final String TYPE_NAME_IMG = "add_type_name_img";
    public static final String TYPE_NAME = "add_type_name";
    /**
     * Empty until a picture is taken, and onClickSave refuses to commit while it is empty. A
     * second pick replaces it.
     */
    private String mNewImgPath = "";
    @BindView(R.id.edt_type_name)
    EditText edtTypeName;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.im_type_photo)
    ImageView imTypePhoto;
    @BindView(R.id.rl_title_lay)
    RelativeLayout rlTitleLay;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_click_up)
    TextView tvClickUp;
    @BindView(R.id.tv_click_commit)
    TextView tvClickCommit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_type_add);
        ButterKnife.bind(this);
        setImmersionBar(R.color.theme_blue, false, true);
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle.setText("新增类目");
        // setFlags replaces every flag the text's Paint had with the underline flag alone, rather
        // than adding to them.
        tvClickUp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initEvent() {

    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_click_commit)
    public void onClickSave() {
        // Trimmed, so a name made only of spaces counts as empty and is refused.
        String nameStr = edtTypeName.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            showToast("请输入类型名称");
            return;
        }
        if (TextUtils.isEmpty(mNewImgPath)) {
            showToast("请上传类型图片");
            return;
        }
        // Tag 1 is the order value that dataBack matches. The screen stays open until that reply
        // arrives with non-empty data.
        HttpRequest.loadImage(this, mNewImgPath, this, 1);
    }

    @OnClick(R.id.im_type_photo)
    public void onClickUserPhoto() {
        DialogUtils.showChooseImageDialog(this, new DialogUtils.OnSelectListener() {
            @Override
            public void onCamera() {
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
        ArrayList<TImage> images = result.getImages();
        // Only the first image is used. A null or empty list leaves the earlier path and preview
        // unchanged.
        if (images != null && images.size() > 0) {
            mNewImgPath = images.get(0).getOriginalPath();
            // A non-empty path that contains temp but lacks the /storage/emulated/0 prefix gets it
            // prepended, so /temp/a.jpg becomes /storage/emulated/0/temp/a.jpg. A path that
            // already holds the prefix is left as it is.
            if (!TextUtils.isEmpty(mNewImgPath) && mNewImgPath.contains("temp") && !mNewImgPath.contains("/storage/emulated/0")) {
                mNewImgPath = "/storage/emulated/0" + mNewImgPath;
            }
            GlideUtils.LoadImageWithLocation(this, mNewImgPath, imTypePhoto);
        }
    }

    @Override
    public void dataBack(String data, int order) {
        super.dataBack(data, order);
        // Empty data ends here, so no result is set and the screen stays open for another try.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (order == 1) {
            // The name is read again here, so an edit made while the upload runs is what the
            // caller receives; a name blanked meanwhile is refused as on commit.
            String nameStr = edtTypeName.getText().toString().trim();
            if (TextUtils.isEmpty(nameStr)) {
                showToast("请输入类型名称");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(TYPE_NAME, nameStr);
            intent.putExtra(TYPE_NAME_IMG, data);
            // The result code is 1 rather than RESULT_OK, so the caller must test for 1 to find
            // the extras.
            setResult(1, intent);
            finish();
        }
    }
}
