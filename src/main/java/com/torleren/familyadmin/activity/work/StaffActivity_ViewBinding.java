/*
 * Binds StaffActivity's header, search box, list and error views and wires four interactions:
 * back, search and new taps go through debouncing click listeners, and list row taps pass only the
 * position to onClickItem. Views that carry listeners are kept in fields so that unbind, which may
 * run once, can null the activity's fields and then detach each listener.
 */
package com.torleren.familyadmin.activity.work;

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

public class StaffActivity_ViewBinding implements Unbinder {
  private StaffActivity target;

  private View imBackView;

  private View imSearchView;

  private View tvNewView;

  private View lvContactsView;

  /**
   * Uses the decor view as root, so the content view must be set first, as StaffActivity does
   * before binding.
   */
  @UiThread
  public StaffActivity_ViewBinding(StaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffActivity_ViewBinding(final StaffActivity target, View source) {
    this.target = target;

    View view;
    // When the id is absent from the layout, the lookup raises an exception quoting this
    // description text.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onClickBack'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_search, "field 'imSearch' and method 'onClickSearch'");
    target.imSearch = Utils.castView(view, R.id.im_search, "field 'imSearch'", ImageView.class);
    imSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onClickNew'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_contacts, "field 'lvContacts' and method 'onClickItem'");
    target.lvContacts = Utils.castView(view, R.id.lv_contacts, "field 'lvContacts'", ListView.class);
    lvContactsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onClickItem(p2);
      }
    });
    target.tvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'tvDataError'", TextView.class);
    target.linError = Utils.findRequiredViewAsType(source, R.id.lin_error, "field 'linError'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.edtSearch = null;
    target.imSearch = null;
    target.tvNew = null;
    target.lvContacts = null;
    target.tvDataError = null;
    target.linError = null;
    target.swipeRefresh = null;

    // The views are held in this object's own fields, so their listeners can still be removed
    // after the activity's fields are nulled.
    imBackView.setOnClickListener(null);
    imBackView = null;
    imSearchView.setOnClickListener(null);
    imSearchView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    ((AdapterView<?>) lvContactsView).setOnItemClickListener(null);
    lvContactsView = null;
  }
}
