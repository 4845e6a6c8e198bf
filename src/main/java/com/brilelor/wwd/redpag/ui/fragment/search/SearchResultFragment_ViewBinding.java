/*
 * Binds SearchResultFragment's goods list, three sort tabs, their indicator images, the
 * empty-state image, the style switch and the top button from the given root view. Five of these
 * views (the three sort tabs, the style switch and the top button) also send clicks to
 * SearchResultFragment.onClick through ButterKnife's debouncing listener, which drops rapid repeat
 * clicks. Each of those five is kept in a field of this class so that unbind can detach its
 * listener. unbind nulls all ten bound fragment fields, clears the five listeners and throws if
 * called a second time.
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

public class SearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchResultFragment target;

  /**
   * Each of these five fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131296746;

  private View view2131296744;

  private View view2131296745;

  private View view2131296417;

  private View view2131296442;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another type.
    target.mGoodsRv = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mGoodsRv'", RecyclerView.class);
    // One lookup serves both as the field and as the click source; castView throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sort_synthesize, "field 'mSynthesizeTv' and method 'onClick'");
    target.mSynthesizeTv = Utils.castView(view, R.id.tv_sort_synthesize, "field 'mSynthesizeTv'", TextView.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every sort tab, the style switch and the top button share one onClick, which tells them
        // apart by view id.
        target.onClick(p0);
      }
    });
    // The indicator images are bound without click listeners; only the sort tabs next to them
    // react to taps.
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
    // The empty-state image is only shown or hidden by the fragment, so it gets no listener.
    target.noSearch = Utils.findRequiredViewAsType(source, R.id.noSearch, "field 'noSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_change_style, "field 'mChangeStyleImg' and method 'onClick'");
    target.mChangeStyleImg = Utils.castView(view, R.id.img_change_style, "field 'mChangeStyleImg'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_top, "field 'mTopImg' and method 'onClick'");
    target.mTopImg = Utils.castView(view, R.id.img_top, "field 'mTopImg'", ImageView.class);
    view2131296442 = view;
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
    SearchResultFragment target = this.target;
    // Fails fast on a second call rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the old layout.
    target.mGoodsRv = null;
    target.mSynthesizeTv = null;
    target.img_synthesize = null;
    target.mPriceTv = null;
    target.img_price = null;
    target.mSalesTv = null;
    target.img_sales = null;
    target.noSearch = null;
    target.mChangeStyleImg = null;
    target.mTopImg = null;

    // Listeners are cleared so these views can no longer call into the unbound fragment.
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
