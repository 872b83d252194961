/*
 * Builds and shows MaterialDialogs for loading, lists, confirmation, text input, image source
 * choice and schedule entry. Each method builds a dialog and shows it straight away; only
 * showLoadingDialog hands the dialog back, so its caller can dismiss it. Choices reach the caller
 * through MaterialDialogs callbacks or the small listener interfaces declared here, invoked from
 * the dialog's click handlers.
 */
package com.torleren.familyadmin.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.bean.work.DialogListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The app's MaterialDialogs.
 */
public class DialogUtils {

    public interface OnItemClickListener {
        void onItem(DialogListBean bean, int position);
    }

    /**
     * Splits the two rows of showChooseImageDialog into separate callbacks.
     */
    public interface OnSelectListener {
        void onCamera();

        void onAlbum();
    }

    public interface OnScheduleSureListener {
        /**
         * @param alertTime the picked time on the dialog's date, in milliseconds
         */
        void onSure(long alertTime, String content);
    }

    /**
     * An indeterminate spinner with no title; cancelable decides whether the user can dismiss it,
     * and the caller must dismiss the returned dialog when loading ends.
     */
    public static MaterialDialog showLoadingDialog(Context context, boolean cancelable) {
        return new MaterialDialog.Builder(context)
                .content("加载中...")
                .progress(true, 0)
                .cancelable(cancelable)
                .show();
    }

    public static void showListNoTitle(Context context, int arrayRes, MaterialDialog.ListCallback callback) {
        new MaterialDialog.Builder(context)
                .items(arrayRes)
                .itemsCallback(callback)
                .show();
    }

    /**
     * Labels are each bean's getStr1 in list order, so a tapped position indexes straight back
     * into list; list must keep that order while the dialog is open.
     */
    public static void showList(Context context, final List<DialogListBean> list, final OnItemClickListener listener) {
        List<String> items = new ArrayList<>();
        for (DialogListBean bean : list) {
            items.add(bean.getStr1());
        }
        new MaterialDialog.Builder(context)
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        listener.onItem(list.get(position), position);
                    }
                })
                .show();
    }

    /**
     * The review choice for a customer: 通过 or 审核驳回. 确定 with nothing chosen only closes the dialog.
     */
    public static void showSingleChoice(Context context, final MaterialDialog.ListCallbackSingleChoice callback) {
        new MaterialDialog.Builder(context)
                .title("审核")
                .items("通过", "审核驳回")
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // which is -1 when 确定 is pressed with no row picked; the short-circuit
                        // then skips callback, so callback only ever sees 0 (通过) or 1 (审核驳回), and
                        // otherwise its return value is passed back.
                        return which < 0 || callback.onSelection(dialog, itemView, which, text);
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    /**
     * Only the positive button has a callback; the negative one just carries its label.
     */
    public static void showNoTitleYesOrNo(Context context, String content, String positive, String negative,
                                          MaterialDialog.SingleButtonCallback callback) {
        new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positive)
                .negativeText(negative)
                .onPositive(callback)
                .show();
    }

    /**
     * Defaults the buttons to 确定 and 取消.
     */
    public static void showNoTitleYesOrNo(Context context, String content, MaterialDialog.SingleButtonCallback callback) {
        showNoTitleYesOrNo(context, content, "确定", "取消", callback);
    }

    /**
     * Input starts empty and its length is limited to the range 1 to maxLength characters;
     * inputType takes android.text.InputType flags.
     */
    public static void showInputDialog(Context context, String title, String hint, int inputType, int maxLength,
                                       MaterialDialog.InputCallback callback) {
        new MaterialDialog.Builder(context)
                .title(title)
                .inputType(inputType)
                .inputRange(1, maxLength)
                .input(hint, "", callback)
                .positiveText("确定")
                .negativeText("取消")
                .show();
    }

    public static void showChooseImageDialog(Context context, final OnSelectListener listener) {
        new MaterialDialog.Builder(context)
                .items("拍照", "从相册选择")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Row 0 is the camera; any other position goes to the album.
                        if (position == 0) {
                            listener.onCamera();
                        } else {
                            listener.onAlbum();
                        }
                    }
                })
                .show();
    }

    /**
     * Asks for a schedule's text and time on date ("yyyy-M-d").
     */
    public static void showSchedule(Context context, final String date, final OnScheduleSureListener listener) {
        // The custom layout is wrapped in a scroll view, and the date string doubles as the title.
        new MaterialDialog.Builder(context)
                .title(date)
                .customView(R.layout.dialog_schedule, true)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        View view = dialog.getCustomView();
                        TimePicker timePicker = view.findViewById(R.id.time_picker);
                        String content = ((EditText) view.findViewById(R.id.edt_schedule_content)).getText().toString().trim();
                        // The date is parsed at midnight, so seconds and milliseconds start at 0
                        // and only hour and minute come from the picker.
                        Calendar calendar = Calendar.getInstance();
                        try {
                            calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
                        } catch (ParseException e) {
                            // listener is not called for a date that fails to parse.
                            return;
                        }
                        calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        calendar.set(Calendar.MINUTE, timePicker.getMinute());
                        // For example 09:30 on the picker gives midnight + 9 × 3,600,000 + 30 ×
                        // 60,000 = midnight + 34,200,000 ms; content is trimmed but may be empty,
                        // as nothing here checks it.
                        listener.onSure(calendar.getTimeInMillis(), content);
                    }
                })
                .show();
    }
}
