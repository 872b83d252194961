/*
 * Sets ModifyPwdActivity's field views and its modify-button click handler, then clears them on
 * unbind. The constructor finds each view under the source view and keeps the button so unbind can
 * remove its listener. unbind may run only once per binding.
 */
package com.torleren.familyadmin.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torleren.familyadmin.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View viewModify;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the source or the view has a different
    // type.
    target.tvOldPwd = Utils.findRequiredViewAsType(source, R.id.tv_old_pwd, "field 'tvOldPwd'", EditText.class);
    target.tvNewPwd = Utils.findRequiredViewAsType(source, R.id.tv_new_pwd, "field 'tvNewPwd'", EditText.class);
    target.tvSurePwd = Utils.findRequiredViewAsType(source, R.id.tv_sure_pwd, "field 'tvSurePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onClickModify'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    // Kept only so unbind can detach the listener from this exact view.
    viewModify = view;
    // Debouncing drops a click that arrives too soon after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModify();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOldPwd = null;
    target.tvNewPwd = null;
    target.tvSurePwd = null;
    target.btnModify = null;

    // Removing the listener stops a later click from calling into a target whose fields are now
    // null.
    viewModify.setOnClickListener(null);
    viewModify = null;
  }
}
