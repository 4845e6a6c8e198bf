/*
 * Connects RankFragment's fields to views in its layout and routes clicks on six views to
 * RankFragment.onClick, using ButterKnife helpers that throw when a required view is missing or
 * has the wrong type. The constructor runs on the UI thread. unbind reverses it by nulling the
 * fragment's view fields and removing the click listeners, and it may run only once.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class RankFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null so that a repeated unbind can be detected.
   */
  private RankFragment target;

  /**
   * Each of these six fields keeps a clickable view found in the constructor, so unbind can remove
   * its listener without looking the view up again.
   */
  private View view2131296746;

  private View view2131296744;

  private View view2131296745;

  private View view2131296442;

  private View view2131296417;

  private View view2131296578;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if the view is absent or of
    // another type.
    target.mRankRv = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRankRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_synthesize, "field 'mSynthesizeTv' and method 'onClick'");
    target.mSynthesizeTv = Utils.castView(view, R.id.tv_sort_synthesize, "field 'mSynthesizeTv'", TextView.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_synthesize = Utils.findRequiredViewAsType(source, R.id.img_synthesize, "field 'img_synthesize'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mPriceTv' and method 'onClick'");
    target.mPriceTv = Utils.castView(view, R.id.tv_sort_price, "field 'mPriceTv'", TextView.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_price = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'img_price'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_sales, "field 'mSalesTv' and method 'onClick'");
    target.mSalesTv = Utils.castView(view, R.id.tv_sort_sales, "field 'mSalesTv'", TextView.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_sales = Utils.findRequiredViewAsType(source, R.id.img_sales, "field 'img_sales'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_top, "field 'mTopImg' and method 'onClick'");
    target.mTopImg = Utils.castView(view, R.id.img_top, "field 'mTopImg'", ImageView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_change_style, "field 'mChangeStyleImg' and method 'onClick'");
    target.mChangeStyleImg = Utils.castView(view, R.id.img_change_style, "field 'mChangeStyleImg'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleView = Utils.findRequiredView(source, R.id.rankTitle, "field 'mTitleView'");
    // rv_sort_type has no field in the fragment; it is looked up only so its clicks can be
    // forwarded.
    view = Utils.findRequiredView(source, R.id.rv_sort_type, "method 'onClick'");
    view2131296578 = view;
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
    RankFragment target = this.target;
    // A second unbind fails at once instead of running over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankRv = null;
    target.mSynthesizeTv = null;
    target.img_synthesize = null;
    target.mPriceTv = null;
    target.img_price = null;
    target.mSalesTv = null;
    target.img_sales = null;
    target.mTopImg = null;
    target.mChangeStyleImg = null;
    target.mTitleView = null;

    // Removing the listeners stops these views from holding references back to the fragment.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
