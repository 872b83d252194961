package com.torleren.familyadmin.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.torleren.familyadmin.util.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picking dialog. showDateDialog() picks a month ("yyyy-MM"), showDateDialog(title, date) a
 * day ("yyyy-MM-dd"); the result goes to SelectDateResult.onSelectDateComplete.
 */
public class DatePickerSelect {

    public interface SelectDateResult {
        void onSelectDateComplete(String dateResult);
    }

    private final Context mContext;
    private final SelectDateResult mResult;

    public DatePickerSelect(Context context, SelectDateResult result) {
        mContext = context;
        mResult = result;
    }

    public void showDateDialog() {
        show(null, Calendar.getInstance(), "yyyy-MM");
    }

    /**
     * @param title the dialog's title, or null for none
     * @param date  the day shown first, "yyyy-MM-dd"
     */
    public void showDateDialog(String title, String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // the dialog starts on today
        }
        show(title, calendar, "yyyy-MM-dd");
    }

    private void show(String title, Calendar calendar, final String pattern) {
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                mResult.onSelectDateComplete(DateUtils.format(picked.getTime(), pattern));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.show();
    }
}
