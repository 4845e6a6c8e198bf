/*
 * Connects GoodsDetailActivity to its layout. The constructor finds each required view under the
 * source root, fills fifteen view fields on the activity and attaches listeners that forward the
 * title's long press to onLongClick and clicks on seven views to onClick. Every view given a
 * listener is also kept in a private field, because unbind needs it later to detach that listener.
 * unbind nulls the target first, so a second call throws, then clears each field and listener the
 * constructor set.
 */
package com.brilelor.wwd.redpag.ui.activity.goods;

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
import com.brilelor.wwd.redpag.widget.CustomScrollView;
import com.brilelor.wwd.redpag.widget.NoScrollWebView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Each of these eight fields holds one view that was given a listener, so unbind can remove it.
   */
  private View view2131296715;

  private View view2131296442;

  private View view2131296415;

  private View view2131296325;

  private View view2131296731;

  private View view2131296732;

  private View view2131296734;

  private View view2131296431;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mGoodsDetailBanner = Utils.findRequiredViewAsType(source, R.id.banner_goods_detail, "field 'mGoodsDetailBanner'", Banner.class);
    target.itemdesc = Utils.findRequiredViewAsType(source, R.id.goods_detail_itemdesc, "field 'itemdesc'", TextView.class);
    // This view is looked up without a type check and stays a plain View.
    target.itemdescLayout = Utils.findRequiredView(source, R.id.goods_detail_itemdescLayout, "field 'itemdescLayout'");
    target.mDetailWebView = Utils.findRequiredViewAsType(source, R.id.img_goods_detail, "field 'mDetailWebView'", NoScrollWebView.class);
    // The title is looked up once and serves both as a field, after the cast, and as the
    // long-press source; the description string names both uses so a missing view gives a clear
    // error.
    view = Utils.findRequiredView(source, R.id.tv_goods_title, "field 'mTitleTv' and method 'onLongClick'");
    target.mTitleTv = Utils.castView(view, R.id.tv_goods_title, "field 'mTitleTv'", TextView.class);
    view2131296715 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The activity's return value is passed through, so the activity decides whether the long
        // press is consumed.
        return target.onLongClick(p0);
      }
    });
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_coupon, "field 'mCouponTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mPriceTv'", TextView.class);
    target.mOriginalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mOriginalPriceTv'", TextView.class);
    target.mSalesTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_sales, "field 'mSalesTv'", TextView.class);
    target.mProfitTv = Utils.findRequiredViewAsType(source, R.id.tv_share_profit, "field 'mProfitTv'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_goods_detail, "field 'mCheckBox'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lovely, "field 'mRecyclerView'", RecyclerView.class);
    // The top button is both stored on the activity and routed to onClick.
    view = Utils.findRequiredView(source, R.id.img_top, "field 'mTopImg' and method 'onClick'");
    target.mTopImg = Utils.castView(view, R.id.img_top, "field 'mTopImg'", ImageView.class);
    view2131296442 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, which
    // forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", CustomScrollView.class);
    target.collectImg = Utils.findRequiredViewAsType(source, R.id.tv_purchase_collectimg, "field 'collectImg'", ImageView.class);
    // From here on the views are not stored on the activity; they share the single onClick, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_goods_detailLayout, "method 'onClick'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase, "method 'onClick'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_collect, "method 'onClick'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_share, "method 'onClick'");
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "method 'onClick'");
    view2131296431 = view;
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
    // Reading target into a local first lets the field be nulled before the activity's fields are
    // cleared.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsDetailBanner = null;
    target.itemdesc = null;
    target.itemdescLayout = null;
    target.mDetailWebView = null;
    target.mTitleTv = null;
    target.mCouponTv = null;
    target.mPriceTv = null;
    target.mOriginalPriceTv = null;
    target.mSalesTv = null;
    target.mProfitTv = null;
    target.mCheckBox = null;
    target.mRecyclerView = null;
    target.mTopImg = null;
    target.mScrollView = null;
    target.collectImg = null;

    // The title had a long-click listener attached, so it is cleared with the matching setter; the
    // others were click listeners.
    view2131296715.setOnLongClickListener(null);
    view2131296715 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
