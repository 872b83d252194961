/*
 * Binds ProductAddActivity's layout views into the activity's fields and sends taps on nine of
 * those views to its click handlers. The constructor finds every view by id, checks its type and
 * stores it in the matching activity field. It keeps each clickable view in a private field of its
 * own, so that unbind can later detach the listener. unbind reverses everything in one pass: it
 * clears the activity fields, removes the listeners and forgets the target. It may run only once
 * per binding.
 */
package com.torleren.familyadmin.activity.work;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torleren.familyadmin.R;

public class ProductAddActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind; null here means the bindings were already cleared, and
   * a second unbind fails on that.
   */
  private ProductAddActivity target;

  /**
   * These nine clickable views are kept only so unbind can remove their listeners; the views bound
   * without a handler need no such field.
   */
  private View btnBackView;
  private View imCameraView;
  private View imDeleteImgView;
  private View tvCpNormsView;
  private View tvProductSizeView;
  private View tvSelectActivityView;
  private View tvPriceView;
  private View tvCommitAddView;
  private View tvKongxiaoView;

  @UiThread
  public ProductAddActivity_ViewBinding(ProductAddActivity target) {
    // Uses the window's decor view as the root of every lookup, so the activity's content view
    // must already be set when this runs. If it is not, the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductAddActivity_ViewBinding(final ProductAddActivity target, View source) {
    // Stored before any lookup, so unbind can find the target even though the views are bound one
    // after another.
    this.target = target;

    View view;
    // The description string is used only in the error that findRequiredView raises when the id is
    // absent from the tree. It names both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
    // castView checks that the found view is a Button and raises an error naming the field if it
    // is not. Assignment then goes straight into the activity's package-visible field.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    // Each handler goes through DebouncingOnClickListener, which drops repeat taps that arrive
    // before the first one has been handled. The anonymous class captures target, so the listener
    // holds the activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no view field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imRight = Utils.findRequiredViewAsType(source, R.id.im_right, "field 'imRight'", ImageView.class);
    target.rlTitleLay = Utils.findRequiredViewAsType(source, R.id.rl_title_lay, "field 'rlTitleLay'", RelativeLayout.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", ViewPager.class);
    target.groupBanner = Utils.findRequiredViewAsType(source, R.id.groupBanner, "field 'groupBanner'", RadioGroup.class);
    // Same three-step pattern as the back button: look the view up, cast and store it, then keep
    // it and attach a listener that calls the activity's handler.
    view = Utils.findRequiredView(source, R.id.im_camera, "field 'imCamera' and method 'onClickCamera'");
    target.imCamera = Utils.castView(view, R.id.im_camera, "field 'imCamera'", ImageView.class);
    imCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.im_delete_img, "field 'imDeleteImg' and method 'onClickDeleteImg'");
    target.imDeleteImg = Utils.castView(view, R.id.im_delete_img, "field 'imDeleteImg'", ImageView.class);
    imDeleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteImg();
      }
    });
    // The product text inputs are bound only as fields; the activity reads their contents itself.
    target.edtProductName = Utils.findRequiredViewAsType(source, R.id.edt_product_name, "field 'edtProductName'", EditText.class);
    target.edtProductNo = Utils.findRequiredViewAsType(source, R.id.edt_product_no, "field 'edtProductNo'", EditText.class);
    target.edtProductIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_product_introduce, "field 'edtProductIntroduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cp_norms, "field 'tvCpNorms' and method 'onClickCpNorms'");
    target.tvCpNorms = Utils.castView(view, R.id.tv_cp_norms, "field 'tvCpNorms'", TextView.class);
    tvCpNormsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCpNorms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_size, "field 'tvProductSize' and method 'onClickProductSize'");
    target.tvProductSize = Utils.castView(view, R.id.tv_product_size, "field 'tvProductSize'", TextView.class);
    tvProductSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductSize();
      }
    });
    target.edtProductUnit = Utils.findRequiredViewAsType(source, R.id.edt_product_unit, "field 'edtProductUnit'", EditText.class);
    target.edtSaveNum = Utils.findRequiredViewAsType(source, R.id.edt_save_num, "field 'edtSaveNum'", EditText.class);
    target.edtBatchNumber = Utils.findRequiredViewAsType(source, R.id.edt_batch_number, "field 'edtBatchNumber'", EditText.class);
    target.edtManufactor = Utils.findRequiredViewAsType(source, R.id.edt_manufactor, "field 'edtManufactor'", EditText.class);
    target.edtHaveNumber = Utils.findRequiredViewAsType(source, R.id.edt_have_number, "field 'edtHaveNumber'", EditText.class);
    target.edtBarCode = Utils.findRequiredViewAsType(source, R.id.edt_bar_code, "field 'edtBarCode'", EditText.class);
    target.edtTradeMarkName = Utils.findRequiredViewAsType(source, R.id.edt_trade_mark_name, "field 'edtTradeMarkName'", EditText.class);
    // Every clickable view follows the same order: the activity field is assigned before the
    // listener is attached, so the field is set before any tap can reach the handler.
    view = Utils.findRequiredView(source, R.id.tv_select_activity, "field 'tvSelectActivity' and method 'onClickSelectActivity'");
    target.tvSelectActivity = Utils.castView(view, R.id.tv_select_activity, "field 'tvSelectActivity'", TextView.class);
    tvSelectActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectActivity();
      }
    });
    target.edtSaleGetMoney = Utils.findRequiredViewAsType(source, R.id.edt_sale_get_money, "field 'edtSaleGetMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onClickSetPrice'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetPrice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_add, "field 'tvCommitAdd' and method 'onClickCommitAdd'");
    target.tvCommitAdd = Utils.castView(view, R.id.tv_commit_add, "field 'tvCommitAdd'", TextView.class);
    tvCommitAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommitAdd();
      }
    });
    // The last clickable view; tvKongxiao and onClickKongXiao are used as the activity declares
    // them.
    view = Utils.findRequiredView(source, R.id.tv_kongxiao, "field 'tvKongxiao' and method 'onClickKongXiao'");
    target.tvKongxiao = Utils.castView(view, R.id.tv_kongxiao, "field 'tvKongxiao'", TextView.class);
    tvKongxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKongXiao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAddActivity target = this.target;
    // Guards against a second call: target was nulled on the first, so a repeat call throws
    // instead of running into null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer refers to the activity, even though the rest of this
    // method works through the local copy.
    this.target = null;

    // Every field the constructor assigned is nulled again, including the ones bound without a
    // listener, so the activity holds no views after unbind.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imRight = null;
    target.rlTitleLay = null;
    target.vpBanner = null;
    target.groupBanner = null;
    target.imCamera = null;
    target.imDeleteImg = null;
    target.edtProductName = null;
    target.edtProductNo = null;
    target.edtProductIntroduce = null;
    target.tvCpNorms = null;
    target.tvProductSize = null;
    target.edtProductUnit = null;
    target.edtSaveNum = null;
    target.edtBatchNumber = null;
    target.edtManufactor = null;
    target.edtHaveNumber = null;
    target.edtBarCode = null;
    target.edtTradeMarkName = null;
    target.tvSelectActivity = null;
    target.edtSaleGetMoney = null;
    target.tvPrice = null;
    target.tvCommitAdd = null;
    target.tvKongxiao = null;

    // Setting each listener to null drops the anonymous listener, and with it that listener's
    // captured reference to the activity. The view field is then nulled.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imCameraView.setOnClickListener(null);
    imCameraView = null;
    imDeleteImgView.setOnClickListener(null);
    imDeleteImgView = null;
    tvCpNormsView.setOnClickListener(null);
    tvCpNormsView = null;
    tvProductSizeView.setOnClickListener(null);
    tvProductSizeView = null;
    tvSelectActivityView.setOnClickListener(null);
    tvSelectActivityView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvCommitAddView.setOnClickListener(null);
    tvCommitAddView = null;
    tvKongxiaoView.setOnClickListener(null);
    tvKongxiaoView = null;
  }
}
