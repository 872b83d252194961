/*
 * Binds the schedule screen's views into a ScheduleActivity's fields and routes taps on the back
 * button and the right-hand title text to its onClickBack and onClickRightNew methods. The
 * constructor looks up each required id under a root view, casts it to the field's type and
 * attaches debouncing click listeners. unbind later nulls those fields and detaches the two
 * listeners. The target and the two clickable views are kept in fields so that unbind can undo
 * exactly what the constructor set.
 */
package com.torleren.familyadmin.activity.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.aigestudio.datepicker.views.DatePicker;

import com.torleren.familyadmin.R;

public class ScheduleActivity_ViewBinding implements Unbinder {
  private ScheduleActivity target;

  private View btnBackView;

  private View tvRightView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or every required lookup fails.
   */
  @UiThread
  public ScheduleActivity_ViewBinding(ScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleActivity_ViewBinding(final ScheduleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup raises an exception quoting this description text when the id is absent
    // from the layout, so a layout change fails here rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener drops repeat taps that arrive before the first one has been handled,
    // so a quick double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRightNew'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRightNew();
      }
    });
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.rlTitleLay = Utils.findRequiredViewAsType(source, R.id.rl_title_lay, "field 'rlTitleLay'", RelativeLayout.class);
    target.dataPick = Utils.findRequiredViewAsType(source, R.id.data_pick, "field 'dataPick'", DatePicker.class);
    target.tvCurSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_cur_select_date, "field 'tvCurSelectDate'", TextView.class);
    target.lvTips = Utils.findRequiredViewAsType(source, R.id.lv_tips, "field 'lvTips'", ListView.class);
  }

  /**
   * Runs once only: a second call finds target null and throws. The local copy keeps the activity
   * reachable for the nulling below after the field is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.rlTitleLay = null;
    target.dataPick = null;
    target.tvCurSelectDate = null;
    target.lvTips = null;

    // Detaching the listeners stops the views holding the anonymous listeners, which capture the
    // activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
