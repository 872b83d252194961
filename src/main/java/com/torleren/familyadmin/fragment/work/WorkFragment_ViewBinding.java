/*
 * Connects WorkFragment to its inflated layout through ButterKnife. The constructor looks up each
 * required view by id and stores it in the fragment's field. For the seven clickable text views it
 * also keeps its own reference and attaches a listener that calls the matching click method.
 * unbind reverses both steps and can run only once.
 */
package com.torleren.familyadmin.fragment.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torleren.familyadmin.R;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WorkFragment target;

  /**
   * Held here so unbind can remove the listener even after the fragment's own field has been
   * cleared.
   */
  private View viewTvOrder;
  private View viewTvTask;
  private View viewTvNotice;
  private View viewTvDay;
  private View viewTvStaff;
  private View viewTvProduct;
  private View viewTvProduct2;

  @UiThread
  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tv_today_order, "field 'tvTodayOrder'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The view is looked up once and then reused for both the field assignment and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClickOrder'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    // ButterKnife's debouncing listener ignores a repeated click that comes before the previous
    // one has been handled, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task, "field 'tvTask' and method 'onClickTask'");
    target.tvTask = Utils.castView(view, R.id.tv_task, "field 'tvTask'", TextView.class);
    viewTvTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onClickNotice'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    viewTvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tvDay' and method 'onClickDayTask'");
    target.tvDay = Utils.castView(view, R.id.tv_day, "field 'tvDay'", TextView.class);
    viewTvDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDayTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'onClickStaff'");
    target.tvStaff = Utils.castView(view, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    viewTvStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStaff();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product, "field 'tvProduct' and method 'onClickProduct'");
    target.tvProduct = Utils.castView(view, R.id.tv_product, "field 'tvProduct'", TextView.class);
    viewTvProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product2, "field 'tvProduct2' and method 'onClickProduct2'");
    target.tvProduct2 = Utils.castView(view, R.id.tv_product2, "field 'tvProduct2'", TextView.class);
    viewTvProduct2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProduct2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared first, so a second call finds null and fails
    // instead of repeating the teardown.
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields is what makes WorkFragment's null checks in finishBack and
    // dataBack skip the view updates.
    target.tvTodayOrder = null;
    target.tvTodayMoney = null;
    target.refreshLayout = null;
    target.tvOrder = null;
    target.tvTask = null;
    target.tvNotice = null;
    target.tvDay = null;
    target.tvStaff = null;
    target.tvProduct = null;
    target.tvProduct2 = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the detached
    // views no longer reach it.
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvTask.setOnClickListener(null);
    viewTvTask = null;
    viewTvNotice.setOnClickListener(null);
    viewTvNotice = null;
    viewTvDay.setOnClickListener(null);
    viewTvDay = null;
    viewTvStaff.setOnClickListener(null);
    viewTvStaff = null;
    viewTvProduct.setOnClickListener(null);
    viewTvProduct = null;
    viewTvProduct2.setOnClickListener(null);
    viewTvProduct2 = null;
  }
}
