/*
 * Wires CustomerDetailActivity's annotated fields to views looked up by id under a source view,
 * and attaches debounced click listeners that call onClickBack and onClickEdt. unbind reverses
 * this: it nulls every bound field and removes both listeners. The single-argument constructor
 * uses the activity's decor view, so the layout must already be set.
 */
package com.torleren.familyadmin.activity.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torleren.familyadmin.R;
import com.torleren.familyadmin.view.CircleImageView;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that have already been cleared.
   */
  private CustomerDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View imBackView;
  private View imEdtView;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this view serves, and it is used in the
    // error report if the id is absent.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClickBack'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener ignores rapid repeat taps before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.imUserPhoto = Utils.findRequiredViewAsType(source, R.id.im_user_photo, "field 'imUserPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_edt, "field 'imEdt' and method 'onClickEdt'");
    target.imEdt = Utils.castView(view, R.id.im_edt, "field 'imEdt'", ImageView.class);
    imEdtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEdt();
      }
    });
    target.tvMemberDate = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tvMemberDate'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.lvRecord = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lvRecord'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second unbind throws instead of failing on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.imUserPhoto = null;
    target.tvName = null;
    target.tvPhoneNum = null;
    target.imEdt = null;
    target.tvMemberDate = null;
    target.tvMemberLevel = null;
    target.tvPayMoney = null;
    target.tvPayNum = null;
    target.lvRecord = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imEdtView.setOnClickListener(null);
    imEdtView = null;
  }
}
