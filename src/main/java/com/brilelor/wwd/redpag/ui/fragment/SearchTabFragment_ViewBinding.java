/*
 * Connects a SearchTabFragment to its inflated layout by resource id. The constructor stores the
 * title view, search box, tab strip, pager and delete icon in the fragment's fields, and routes
 * clicks on the delete icon and the cancel label to the fragment's onClick. unbind undoes both
 * steps, and it can run only once per binding.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brilelor.wwd.redpag.R;

public class SearchTabFragment_ViewBinding implements Unbinder {
  private SearchTabFragment target;

  /**
   * Holds the delete icon so unbind can detach its click listener after the fragment field is
   * cleared.
   */
  private View view2131296601;

  /**
   * Holds the cancel label, which is bound only for its click handler and has no fragment field.
   */
  private View view2131296697;

  @UiThread
  public SearchTabFragment_ViewBinding(final SearchTabFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception thrown when the id is not found in
    // the layout.
    target.searchTitleView = Utils.findRequiredView(source, R.id.search_title, "field 'searchTitleView'");
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.searcha_tab_tablayout, "field 'tabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.searcha_tab_viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.search_delete, "field 'delete'", ImageView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Nothing is stored in the fragment for this view; only the listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131296697 = view;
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
    SearchTabFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTitleView = null;
    target.mSearchEt = null;
    target.tabLayout = null;
    target.mViewPager = null;
    target.delete = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
