/*
 * Shared base for fragments that owns one loading dialog, built on first use, and a date picker
 * created in onCreate with this fragment as its result receiver. It also supplies default network
 * callbacks. A request reply reaches dataBack, which does nothing here and is meant to be
 * overridden, errorBack shows the error as a toast, and finishBack closes the loading dialog. A
 * dialog still open when the fragment pauses is closed as well.
 */
package com.torleren.familyadmin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torleren.familyadmin.net.GetCallBack;
import com.torleren.familyadmin.util.DialogUtils;
import com.torleren.familyadmin.util.ToastUtils;
import com.torleren.familyadmin.view.DatePickerSelect;

public class BaseFragment extends Fragment implements DatePickerSelect.SelectDateResult, GetCallBack {
    /**
     * Simple name of the runtime subclass, for example "CustomerFragment" for a CustomerFragment
     * instance.
     */
    public final String TAG=getClass().getSimpleName();
    public DatePickerSelect mDateSelect;

    private MaterialDialog dialog;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     mDateSelect=new DatePickerSelect(getContext(),this);
    }

    public void showToast(String msg){
        ToastUtils.showToast(getContext(),msg);
    }

    public void showLoading(){
        // The first call builds the dialog through DialogUtils and keeps it; later calls show that
        // same instance again instead of creating another.
        if (dialog!=null){
            dialog.show();
        }else {
            dialog = DialogUtils.showLoadingDialog(getContext(), false);
        }
    }

    /**
     * 关闭默认Dialog
     */
    public void dismissLoading(){
        // Does nothing before the first showLoading, since no dialog exists until then.
        if (dialog!=null){
            dialog.dismiss();
        }
    }
    public void openActivity(Class<?> tClass) {
        startActivity(new Intent(getContext(), tClass));
    }

    /**
     * 打开自定Activity
     *
     * @param intent 必须是完整的  包含目标activity
     */
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * The bundle's extras are copied into the intent, and the target screen reads them back by
     * key.
     */
    public void openActivity(Class<?> tClass, Bundle bundle) {
        Intent intent = new Intent(getContext(), tClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSelectDateComplete(String dateResult) {

    }

    @Override
    public void dataBack(String data, int order) {

    }

    @Override
    public void errorBack(String error, int order) {
        showToast(error);
    }

    @Override
    public void finishBack() {
        dismissLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoading();
    }
}
