/*
 * Connects CustomerFragment's view fields and click handlers to its layout. The constructor finds
 * each view by id in the given root, stores it in the fragment, and attaches listeners that call
 * the fragment's methods. unbind undoes both, nulling the fields and removing the listeners, and
 * may run only once per binding. CustomerFragment creates a binding in onCreateView through
 * ButterKnife.bind and calls unbind in onDestroyView, so each view creation is paired with one
 * unbind.
 */
package com.torleren.familyadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torleren.familyadmin.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a second unbind is detected.
   */
  private CustomerFragment target;

  /**
   * Views that carry listeners are kept here so that unbind can detach those listeners after the
   * fragment's fields are cleared.
   */
  private View imSearchView;

  private View tvUpDateView;

  private View tvTotalSortView;

  private View tvStatusView;

  private View tvLevelView;

  private View lvContactsView;

  @UiThread
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type, naming the
    // field in the message. A bad layout therefore fails at bind time, not later as a null field.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_search, "field 'imSearch' and method 'onClickSearch'");
    target.imSearch = Utils.castView(view, R.id.im_search, "field 'imSearch'", ImageView.class);
    imSearchView = view;
    // Clicks go through DebouncingOnClickListener, which suppresses rapid repeated clicks before
    // the fragment's handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_date, "field 'tvUpDate' and method 'onClickAddCustomer'");
    target.tvUpDate = Utils.castView(view, R.id.tv_up_date, "field 'tvUpDate'", TextView.class);
    tvUpDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_sort, "field 'tvTotalSort' and method 'onClickTotalSort'");
    target.tvTotalSort = Utils.castView(view, R.id.tv_total_sort, "field 'tvTotalSort'", TextView.class);
    tvTotalSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTotalSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onClickStatus'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatus();
      }
    });
    target.imArrowsStatus = Utils.findRequiredViewAsType(source, R.id.im_arrows_status, "field 'imArrowsStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onClickLevel'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLevel();
      }
    });
    target.imArrowsLevel = Utils.findRequiredViewAsType(source, R.id.im_arrows_level, "field 'imArrowsLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lv_contacts, "field 'lvContacts' and method 'onItemClick'");
    target.lvContacts = Utils.castView(view, R.id.lv_contacts, "field 'lvContacts'", ListView.class);
    lvContactsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    target.tvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'tvDataError'", TextView.class);
    target.linError = Utils.findRequiredViewAsType(source, R.id.lin_error, "field 'linError'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views while it is kept; CustomerFragment's
    // null checks on lvContacts and swipeRefresh depend on this.
    target.edtSearch = null;
    target.imSearch = null;
    target.tvUpDate = null;
    target.tvTotalSort = null;
    target.tvStatus = null;
    target.imArrowsStatus = null;
    target.tvLevel = null;
    target.imArrowsLevel = null;
    target.lvContacts = null;
    target.tvDataError = null;
    target.linError = null;
    target.swipeRefresh = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, each of which
    // references the fragment.
    imSearchView.setOnClickListener(null);
    imSearchView = null;
    tvUpDateView.setOnClickListener(null);
    tvUpDateView = null;
    tvTotalSortView.setOnClickListener(null);
    tvTotalSortView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    ((AdapterView<?>) lvContactsView).setOnItemClickListener(null);
    lvContactsView = null;
  }
}
