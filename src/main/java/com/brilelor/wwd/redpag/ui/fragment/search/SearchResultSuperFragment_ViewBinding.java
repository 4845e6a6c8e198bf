/*
 * Connects SearchResultSuperFragment's @BindView fields to views looked up by id in the inflated
 * layout and routes clicks on five of them to the fragment's onClick. The constructor does all
 * lookups and listener wiring at once; unbind later clears the fields and listeners and may be
 * called only once, since the cleared target makes a second call throw.
 */
package com.brilelor.wwd.redpag.ui.fragment.search;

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

public class SearchResultSuperFragment_ViewBinding implements Unbinder {
  private SearchResultSuperFragment target;

  /**
   * Each clickable view is held here only so unbind can detach its click listener.
   */
  private View view2131296746;

  private View view2131296744;

  private View view2131296745;

  private View view2131296417;

  private View view2131296442;

  @UiThread
  public SearchResultSuperFragment_ViewBinding(final SearchResultSuperFragment target,
      View source) {
    this.target = target;

    View view;
    target.mGoodsRv = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mGoodsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_synthesize, "field 'mSynthesizeTv' and method 'onClick'");
    target.mSynthesizeTv = Utils.castView(view, R.id.tv_sort_synthesize, "field 'mSynthesizeTv'", TextView.class);
    view2131296746 = view;
    // Butter Knife's debouncing listener lets only the first of several rapid clicks through to
    // onClick until the main thread's next pass, which keeps double taps from starting two
    // fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_synthesize = Utils.findRequiredViewAsType(source, R.id.img_synthesize, "field 'img_synthesize'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mPriceTv' and method 'onClick'");
    target.mPriceTv = Utils.castView(view, R.id.tv_sort_price, "field 'mPriceTv'", TextView.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_price = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'img_price'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_sales, "field 'mSalesTv' and method 'onClick'");
    target.mSalesTv = Utils.castView(view, R.id.tv_sort_sales, "field 'mSalesTv'", TextView.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.img_sales = Utils.findRequiredViewAsType(source, R.id.img_sales, "field 'img_sales'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_change_style, "field 'mChangeStyleImg' and method 'onClick'");
    target.mChangeStyleImg = Utils.castView(view, R.id.img_change_style, "field 'mChangeStyleImg'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top, "field 'mTopImg' and method 'onClick'");
    target.mTopImg = Utils.castView(view, R.id.img_top, "field 'mTopImg'", ImageView.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // noSearch and sortView get no listener; they are only shown or hidden by the fragment.
    target.noSearch = Utils.findRequiredViewAsType(source, R.id.noSearch, "field 'noSearch'", ImageView.class);
    target.sortView = Utils.findRequiredView(source, R.id.sort_view, "field 'sortView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultSuperFragment target = this.target;
    // The target is nulled before anything else, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsRv = null;
    target.mSynthesizeTv = null;
    target.img_synthesize = null;
    target.mPriceTv = null;
    target.img_price = null;
    target.mSalesTv = null;
    target.img_sales = null;
    target.mChangeStyleImg = null;
    target.mTopImg = null;
    target.noSearch = null;
    target.sortView = null;

    // Removing each listener drops the view's reference to the fragment, so the views no longer
    // keep it alive.
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
