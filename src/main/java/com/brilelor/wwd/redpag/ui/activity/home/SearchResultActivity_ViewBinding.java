/*
 * Binds SearchResultActivity's title view, search box, tab layout, pager and delete icon to its
 * fields, and routes clicks on the delete icon, back image and cancel view to its onClick. Each
 * clicked view is kept so unbind can detach its listener; unbind clears the target, nulls the five
 * fields and removes the three listeners, and a second call throws.
 */
package com.brilelor.wwd.redpag.ui.activity.home;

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

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View searchDeleteClickView;
  private View backClickView;
  private View cancelClickView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Searches the whole window from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws at bind time if the id is missing or, for typed lookups, if the
    // view has another class.
    target.mTitleView = Utils.findRequiredView(source, R.id.searchResultTitle, "field 'mTitleView'");
    target.mTitleTxtView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mTitleTxtView'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.searchactivity_tablayout, "field 'tabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_result_viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    // The delete icon is both a field and a click source, so this one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.search_delete, "field 'delete'", ImageView.class);
    searchDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and cancel are bound only for clicks; onClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelClickView = view;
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
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTitleTxtView = null;
    target.tabLayout = null;
    target.mViewPager = null;
    // After this, the activity's toSuper finds mViewPager null inside its delayed task and skips
    // the switch.
    target.delete = null;

    searchDeleteClickView.setOnClickListener(null);
    searchDeleteClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
