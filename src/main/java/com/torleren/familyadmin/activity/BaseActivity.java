package com.torleren.familyadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torleren.familyadmin.net.GetCallBack;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.ToastUtils;
import com.torleren.familyadmin.view.DatePickerSelect;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

/**
 * The activities' twin of BaseFragment: toasts, the loading dialog, opening screens, the date
 * picker, request callbacks and the photo hooks of TakePhoto.
 */
public class BaseActivity extends AppCompatActivity implements DatePickerSelect.SelectDateResult, GetCallBack,
        TakePhoto.TakeResultListener {
    public final String TAG = getClass().getSimpleName();
    public DatePickerSelect mDateSelect;

    private MaterialDialog dialog;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDateSelect = new DatePickerSelect(this, this);
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Keeps one loading dialog per activity, shown again on later calls.
     */
    public void showLoading() {
        if (dialog != null) {
            dialog.show();
        } else {
            dialog = DialogUtils.showLoadingDialog(this, false);
        }
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void openActivity(Class<?> tClass) {
        startActivity(new Intent(this, tClass));
    }

    public void openActivity(Class<?> tClass, Bundle bundle) {
        Intent intent = new Intent(this, tClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Colours the status bar. darkFont draws its icons dark, for a light colour; without
     * fitsSystemWindows the content reaches up under the status bar.
     */
    public void setImmersionBar(int colorRes, boolean darkFont, boolean fitsSystemWindows) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        int flags = darkFont ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0;
        if (!fitsSystemWindows) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /**
     * Camera and album results go to TakePhoto, which answers through takeSuccess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void onSelectDateComplete(String dateResult) {
    }

    @Override
    public void dataBack(String data, int order) {
    }

    @Override
    public void errorBack(String error, int order) {
    }

    /**
     * Closes the loading dialog when a request finishes; overrides must call super.
     */
    @Override
    public void finishBack() {
        dismissLoading();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
    }
}
