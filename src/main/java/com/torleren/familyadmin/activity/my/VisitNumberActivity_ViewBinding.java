/*
 * Connects VisitNumberActivity's fields and handlers to the views of its layout, and unbind undoes
 * that connection. The constructor looks up each view by id, assigns the typed field and attaches
 * a click or item-click listener that calls the matching activity method. The view references kept
 * here are what let unbind remove those listeners later. unbind works once; a second call throws.
 */
package com.torleren.familyadmin.activity.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torleren.familyadmin.R;

public class VisitNumberActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as released.
   */
  private VisitNumberActivity target;

  /**
   * This and the other view fields are kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewSearch;

  private View viewCalendar;

  private View viewChangeStaff;

  private View viewRecord;

  @UiThread
  public VisitNumberActivity_ViewBinding(VisitNumberActivity target) {
    // The window's decor view is the root of the search, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitNumberActivity_ViewBinding(final VisitNumberActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup throws, and the description string names the field and
    // method that need this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    viewBack = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled on the main
    // thread, so a quick double tap runs onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_search, "field 'imSearch' and method 'onClickSearch'");
    target.imSearch = Utils.castView(view, R.id.im_search, "field 'imSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_calendar, "field 'imCalendar' and method 'onClickCalendar'");
    target.imCalendar = Utils.castView(view, R.id.im_calendar, "field 'imCalendar'", ImageView.class);
    viewCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_staff, "field 'tvChangeStaff' and method 'onClickChangeStaff'");
    target.tvChangeStaff = Utils.castView(view, R.id.tv_change_staff, "field 'tvChangeStaff'", TextView.class);
    viewChangeStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeStaff();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_visit_record, "field 'lvVisitRecord' and method 'onItemClick'");
    target.lvVisitRecord = Utils.castView(view, R.id.lv_visit_record, "field 'lvVisitRecord'", ListView.class);
    viewRecord = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    // These two views have no handler, so no reference to them is kept for unbind.
    target.tvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'tvDataError'", TextView.class);
    target.linError = Utils.findRequiredViewAsType(source, R.id.lin_error, "field 'linError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitNumberActivity target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.btnBack = null;
    target.imSearch = null;
    target.imCalendar = null;
    target.tvChangeStaff = null;
    target.lvVisitRecord = null;
    target.tvDataError = null;
    target.linError = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewCalendar.setOnClickListener(null);
    viewCalendar = null;
    viewChangeStaff.setOnClickListener(null);
    viewChangeStaff = null;
    ((AdapterView<?>) viewRecord).setOnItemClickListener(null);
    viewRecord = null;
  }
}
