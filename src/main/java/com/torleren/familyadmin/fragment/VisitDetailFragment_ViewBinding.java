/*
 * Binds the visit detail fragment's grid, refresh layout and error views from its layout, throwing
 * if an id is missing or has the wrong class, and clears them on unbind. None of these views gets
 * a listener, so unbind only nulls the fragment's fields; a second call throws.
 */
package com.torleren.familyadmin.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torleren.familyadmin.R;

public class VisitDetailFragment_ViewBinding implements Unbinder {
  private VisitDetailFragment target;

  @UiThread
  public VisitDetailFragment_ViewBinding(VisitDetailFragment target, View source) {
    this.target = target;

    target.gridViewVisit = Utils.findRequiredViewAsType(source, R.id.grid_view_visit, "field 'gridViewVisit'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvDataError = Utils.findRequiredViewAsType(source, R.id.tv_data_error, "field 'tvDataError'", TextView.class);
    target.linError = Utils.findRequiredViewAsType(source, R.id.lin_error, "field 'linError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as cleared for any later call.
    this.target = null;

    // Once this is null, the fragment's null checks on refreshLayout drop network replies that
    // arrive late.
    target.gridViewVisit = null;
    target.refreshLayout = null;
    target.tvDataError = null;
    target.linError = null;
  }
}
