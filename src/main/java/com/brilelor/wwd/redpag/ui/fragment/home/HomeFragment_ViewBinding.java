/*
 * Attaches HomeFragment's views and click handlers from an inflated layout, and can detach them
 * again. The constructor looks up each required view and assigns the three fields. It routes
 * clicks on the search field, the notice icon and the category-menu button through debouncing
 * listeners to HomeFragment.onClick. The clickable views are kept in fields so unbind can clear
 * their listeners; unbind may run only once.
 */
package com.brilelor.wwd.redpag.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brilelor.wwd.redpag.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three fields hold the clickable views found in the constructor, in the order search,
   * notice, category menu, so unbind can remove their listeners.
   */
  private View view2131296378;

  private View view2131296426;

  private View view2131296567;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an exception naming the field, so layout
    // mismatches surface at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'tabLayout'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'viewPager'", ViewPager.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.homeTitle, "field 'mTitleView'");
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    view2131296378 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_notice, "method 'onClick'");
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_categoryAll, "method 'onClick'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the fragment's references to the view hierarchy and
    // stops clicks from reaching a detached fragment.
    target.tabLayout = null;
    target.viewPager = null;
    target.mTitleView = null;

    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
  }
}
