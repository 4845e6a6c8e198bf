/*
 * Binds SearchFragment's history and hot tag flows and its clear-all button from the given root
 * view, and sends clear-all clicks to SearchFragment.onClick through ButterKnife's debouncing
 * listener, which drops rapid repeat clicks.
 */
package com.brilelor.wwd.redpag.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Holds the clear-all view so unbind can remove its listener.
   */
  private View view2131296702;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type.
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_history, "field 'mFlowLayout'", TagFlowLayout.class);
    target.hotFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_hothistory, "field 'hotFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_all, "method 'onClick'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowLayout = null;
    target.hotFlowLayout = null;

    // Detaching the listener stops later clicks from calling into the unbound fragment.
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
