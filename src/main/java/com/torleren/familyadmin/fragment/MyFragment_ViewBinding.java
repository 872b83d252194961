/*
 * Wires the profile screen's layout to the fragment. The constructor looks up each required view
 * in the source hierarchy and stores it in the fragment's fields. For each clickable row and icon
 * it also adds a listener that forwards the tap to a matching fragment method. Each clickable view
 * is also kept in a field here so that unbind can later detach its listener. Construction must
 * come after the layout has been inflated, and unbind is meant to be called once when that view is
 * torn down; a second call throws.
 */
package com.torleren.familyadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torleren.familyadmin.R;
import com.torleren.familyadmin.view.CircleImageView;

/**
 * Holds the fragment and the clickable views between construction and unbind; a null target marks
 * the bindings as already cleared.
 */
public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Only views that got a click listener are kept, so unbind can remove each listener; the plain
   * display views (photo, name, phone, refresh layout) need no entry here.
   */
  private View imSettingView;
  private View linMyMsgView;
  private View linOrderHistoryView;
  private View linManageTaskView;
  private View linMyWalletView;
  private View linShareView;
  private View linMyShareView;
  private View linVisitNumView;
  private View linTimelyContractView;
  private View imMessageView;
  private View linAboutUsView;

  /**
   * A missing id or a view of the wrong class throws at once, and the quoted description names the
   * field in the message, so a layout change shows up when the screen opens rather than at first
   * use.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the fragment field, saved
    // here for unbind, then given its listener.
    View view;
    target.imUserPhoto = Utils.findRequiredViewAsType(source, R.id.im_user_photo, "field 'imUserPhoto'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTellPhone = Utils.findRequiredViewAsType(source, R.id.tv_tell_phone, "field 'tvTellPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_setting, "field 'imSetting' and method 'onClickSetting'");
    target.imSetting = Utils.castView(view, R.id.im_setting, "field 'imSetting'", ImageView.class);
    imSettingView = view;
    // The debouncing listener ignores taps that arrive right after one it has just handled, so a
    // quick double tap calls onClickSetting only once; every clickable view below uses the same
    // kind of listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field, so the listener still reaches
        // the fragment after unbind nulls the field; that is why unbind also removes every
        // listener.
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_msg, "field 'linMyMsg' and method 'onClickMyMsg'");
    target.linMyMsg = Utils.castView(view, R.id.lin_my_msg, "field 'linMyMsg'", LinearLayout.class);
    linMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order_history, "field 'linOrderHistory' and method 'onClickOrderHistory'");
    target.linOrderHistory = Utils.castView(view, R.id.lin_order_history, "field 'linOrderHistory'", LinearLayout.class);
    linOrderHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOrderHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_manage_task, "field 'linManageTask' and method 'onClickTaskManage'");
    target.linManageTask = Utils.castView(view, R.id.lin_manage_task, "field 'linManageTask'", LinearLayout.class);
    linManageTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTaskManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_wallet, "field 'linMyWallet' and method 'onClickMyWallet'");
    target.linMyWallet = Utils.castView(view, R.id.lin_my_wallet, "field 'linMyWallet'", LinearLayout.class);
    linMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyWallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share, "field 'linShare' and method 'onClickShare'");
    target.linShare = Utils.castView(view, R.id.lin_share, "field 'linShare'", LinearLayout.class);
    linShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_share, "field 'linMyShare' and method 'onClickMyShare'");
    target.linMyShare = Utils.castView(view, R.id.lin_my_share, "field 'linMyShare'", LinearLayout.class);
    linMyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_visit_num, "field 'linVisitNum' and method 'onClickVisitNum'");
    target.linVisitNum = Utils.castView(view, R.id.lin_visit_num, "field 'linVisitNum'", LinearLayout.class);
    linVisitNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVisitNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_timely_contract, "field 'linTimelyContract' and method 'onClickTimelyContract'");
    target.linTimelyContract = Utils.castView(view, R.id.lin_timely_contract, "field 'linTimelyContract'", LinearLayout.class);
    linTimelyContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimelyContract();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_message, "field 'imMessage' and method 'onClickMessage'");
    target.imMessage = Utils.castView(view, R.id.im_message, "field 'imMessage'", ImageView.class);
    imMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage();
      }
    });
    // The refresh layout is bound with no click handler, so there is no saved view field for it to
    // clear later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_about_us, "field 'linAboutUs' and method 'onAbout'");
    target.linAboutUs = Utils.castView(view, R.id.lin_about_us, "field 'linAboutUs'", LinearLayout.class);
    linAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be nulled straight away, so any later call sees the
    // cleared state.
    MyFragment target = this.target;
    // A second unbind fails here, before it would reach the saved view fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old hierarchy be collected while the fragment
    // lives on, and fragment code that checks these fields for null then sees the view as gone.
    target.imUserPhoto = null;
    target.tvUserName = null;
    target.tvTellPhone = null;
    target.imSetting = null;
    target.linMyMsg = null;
    target.linOrderHistory = null;
    target.linManageTask = null;
    target.linMyWallet = null;
    target.linShare = null;
    target.linMyShare = null;
    target.linVisitNum = null;
    target.linTimelyContract = null;
    target.imMessage = null;
    target.refreshLayout = null;
    target.linAboutUs = null;

    // Each saved view loses its listener; otherwise the anonymous listener would keep the fragment
    // reachable through the view.
    imSettingView.setOnClickListener(null);
    imSettingView = null;
    linMyMsgView.setOnClickListener(null);
    linMyMsgView = null;
    linOrderHistoryView.setOnClickListener(null);
    linOrderHistoryView = null;
    linManageTaskView.setOnClickListener(null);
    linManageTaskView = null;
    linMyWalletView.setOnClickListener(null);
    linMyWalletView = null;
    linShareView.setOnClickListener(null);
    linShareView = null;
    linMyShareView.setOnClickListener(null);
    linMyShareView = null;
    linVisitNumView.setOnClickListener(null);
    linVisitNumView = null;
    linTimelyContractView.setOnClickListener(null);
    linTimelyContractView = null;
    imMessageView.setOnClickListener(null);
    imMessageView = null;
    linAboutUsView.setOnClickListener(null);
    linAboutUsView = null;
  }
}
