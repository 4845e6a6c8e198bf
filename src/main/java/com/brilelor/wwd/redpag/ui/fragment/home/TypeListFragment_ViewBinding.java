/*
 * Connects a TypeListFragment to its layout. The constructor finds eleven required views in
 * source, assigns them to the fragment's fields, and sends taps on the three sort labels, img_top
 * and img_change_style to the fragment's onClick. Those five clickable views are also kept in this
 * object's fields. unbind, which may run only once, clears the fragment's fields and then strips
 * those views' listeners.
 */
package com.brilelor.wwd.redpag.ui.fragment.home;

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
import com.youth.banner.Banner;

public class TypeListFragment_ViewBinding implements Unbinder {
  private TypeListFragment target;

  /**
   * Holds the tv_sort_synthesize view only so unbind can remove its listener; the next four fields
   * do the same for tv_sort_price, tv_sort_sales, img_top and img_change_style.
   */
  private View view2131296746;

  private View view2131296744;

  private View view2131296745;

  private View view2131296442;

  private View view2131296417;

  @UiThread
  public TypeListFragment_ViewBinding(final TypeListFragment target, View source) {
    this.target = target;

    View view;
    target.mGoodsRv = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mGoodsRv'", RecyclerView.class);
    // rootView is taken as a plain View with no type check; the fragment only hands it to
    // NestRefreshLayout.
    target.rootView = Utils.findRequiredView(source, R.id.typelist_rootView, "field 'rootView'");
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_sort_synthesize, "field 'mSynthesizeTv' and method 'onClick'");
    target.mSynthesizeTv = Utils.castView(view, R.id.tv_sort_synthesize, "field 'mSynthesizeTv'", TextView.class);
    view2131296746 = view;
    // Taps are debounced, so a repeat tap before the first is handled is dropped. Every one of the
    // five listeners calls the same onClick, which picks the action by the view's id.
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
    // adsBanner must exist in the layout even though the fragment may hide it when no banner rows
    // arrive.
    target.adsBanner = Utils.findRequiredViewAsType(source, R.id.typelist_ads, "field 'adsBanner'", Banner.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeListFragment target = this.target;
    // A second unbind finds target already null and throws, so the cleared view fields below are
    // never dereferenced twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsRv = null;
    target.rootView = null;
    target.mSynthesizeTv = null;
    target.img_synthesize = null;
    target.mPriceTv = null;
    target.img_price = null;
    target.mSalesTv = null;
    target.img_sales = null;
    target.adsBanner = null;
    target.mTopImg = null;
    target.mChangeStyleImg = null;

    // Detaching each listener drops its reference to the fragment, so the views no longer keep the
    // fragment reachable after unbinding.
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
  }
}
