/*
 * Connects HistoryOrderActivity's annotated fields and click handlers to the views of its layout,
 * and detaches them later. The constructor looks up each id under the source view and assigns it
 * to the target's field. For the five clickable views it also keeps the view and installs a
 * debouncing listener that calls the matching handler. unbind clears the target fields and those
 * listeners, and calling it a second time throws.
 */
package com.torleren.familyadmin.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torleren.familyadmin.R;

public class HistoryOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here is what makes a repeated unbind fail.
   */
  private HistoryOrderActivity target;

  /**
   * Kept so unbind can remove the click listeners it set; views without a handler need no such
   * field.
   */
  private View btnBackView;
  private View imSearchView;
  private View imCalendarView;
  private View tvBeClassView;
  private View tvBalanceView;

  @UiThread
  public HistoryOrderActivity_ViewBinding(HistoryOrderActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryOrderActivity_ViewBinding(final HistoryOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent. A layout missing any
    // bound id therefore fails at bind time, not later through a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_search, "field 'imSearch' and method 'onClickSearch'");
    target.imSearch = Utils.castView(view, R.id.im_search, "field 'imSearch'", ImageView.class);
    imSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_calendar, "field 'imCalendar' and method 'onClickCalendar'");
    target.imCalendar = Utils.castView(view, R.id.im_calendar, "field 'imCalendar'", ImageView.class);
    imCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_be_class, "field 'tvBeClass' and method 'onClickBeClass'");
    target.tvBeClass = Utils.castView(view, R.id.tv_be_class, "field 'tvBeClass'", TextView.class);
    tvBeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBeClass();
      }
    });
    // Views with no click handler are looked up and cast in one call and are not stored in this
    // class.
    target.imArrowsBeClass = Utils.findRequiredViewAsType(source, R.id.im_arrows_be_class, "field 'imArrowsBeClass'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onClickBalance'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    tvBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBalance();
      }
    });
    target.imArrowsBalance = Utils.findRequiredViewAsType(source, R.id.im_arrows_balance, "field 'imArrowsBalance'", ImageView.class);
    target.lvHistoryOrder = Utils.findRequiredViewAsType(source, R.id.lv_history_order, "field 'lvHistoryOrder'", ListView.class);
    target.tvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'tvDataError'", TextView.class);
    target.linError = Utils.findRequiredViewAsType(source, R.id.lin_error, "field 'linError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.imSearch = null;
    target.imCalendar = null;
    target.tvBeClass = null;
    target.imArrowsBeClass = null;
    target.tvBalance = null;
    target.imArrowsBalance = null;
    target.lvHistoryOrder = null;
    target.tvDataError = null;
    target.linError = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // captures through target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imSearchView.setOnClickListener(null);
    imSearchView = null;
    imCalendarView.setOnClickListener(null);
    imCalendarView = null;
    tvBeClassView.setOnClickListener(null);
    tvBeClassView = null;
    tvBalanceView.setOnClickListener(null);
    tvBalanceView = null;
  }
}
