/*
 * Connects a HotActivity to its layout: the constructor looks up each required view by id, stores
 * it in the activity's fields, and wires seven clickable views to the activity's single onClick,
 * which therefore has to tell them apart by view id. Each clicked view is also kept in a field of
 * this class so unbind can detach its listener later. unbind reverses the work: it clears the
 * stored target, nulls every bound field and removes each listener, and it may run only once per
 * binding.
 */
package com.brilelor.wwd.redpag.ui.activity.home;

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

public class HotActivity_ViewBinding implements Unbinder {
  private HotActivity target;

  /**
   * These seven fields exist only so unbind can remove the listeners; the activity itself gets no
   * reference to the sort-type view.
   */
  private View synthesizeClickView;
  private View priceClickView;
  private View salesClickView;
  private View topClickView;
  private View changeStyleClickView;
  private View bkClickView;
  private View sortTypeClickView;

  @UiThread
  public HotActivity_ViewBinding(HotActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActivity_ViewBinding(final HotActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes the lookup throw with the field name in
    // the message, so a layout change fails here at bind time rather than as a later
    // NullPointerException.
    target.mVideoPurchaseRv = Utils.findRequiredViewAsType(source, R.id.rv_video_purchase, "field 'mVideoPurchaseRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sort_synthesize, "field 'mSynthesizeTv' and method 'onClick'");
    target.mSynthesizeTv = Utils.castView(view, R.id.tv_sort_synthesize, "field 'mSynthesizeTv'", TextView.class);
    synthesizeClickView = view;
    // The debouncing listener drops a click that arrives before the previous click's posted
    // re-enable step has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_synthesize = Utils.findRequiredViewAsType(source, R.id.img_synthesize, "field 'img_synthesize'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mPriceTv' and method 'onClick'");
    target.mPriceTv = Utils.castView(view, R.id.tv_sort_price, "field 'mPriceTv'", TextView.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_price = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'img_price'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort_sales, "field 'mSalesTv' and method 'onClick'");
    target.mSalesTv = Utils.castView(view, R.id.tv_sort_sales, "field 'mSalesTv'", TextView.class);
    salesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_sales = Utils.findRequiredViewAsType(source, R.id.img_sales, "field 'img_sales'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_top, "field 'mTopImg' and method 'onClick'");
    target.mTopImg = Utils.castView(view, R.id.img_top, "field 'mTopImg'", ImageView.class);
    topClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_change_style, "field 'mChangeStyleImg' and method 'onClick'");
    target.mChangeStyleImg = Utils.castView(view, R.id.img_change_style, "field 'mChangeStyleImg'", ImageView.class);
    changeStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTitleView is stored as a plain View with no class check, unlike its neighbours.
    target.mTitleView = Utils.findRequiredView(source, R.id.videoTitle, "field 'mTitleView'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bk, "field 'bk' and method 'onClick'");
    target.bk = Utils.castView(view, R.id.tv_bk, "field 'bk'", ImageView.class);
    bkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The sort-type view is bound only for clicks, so the activity reaches it through the view
    // passed to onClick, not through a field.
    view = Utils.findRequiredView(source, R.id.rv_sort_type, "method 'onClick'");
    sortTypeClickView = view;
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
    // Copies the target to a local before clearing the field, so the fields below can still be
    // nulled once this.target is gone.
    HotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code that touches them
    // after unbind sees null.
    target.mVideoPurchaseRv = null;
    target.mSynthesizeTv = null;
    target.img_synthesize = null;
    target.mPriceTv = null;
    target.img_price = null;
    target.mSalesTv = null;
    target.img_sales = null;
    target.mTopImg = null;
    target.mChangeStyleImg = null;
    target.mTitleView = null;
    target.titleTextView = null;
    target.bk = null;

    // Removing each listener stops late clicks from calling onClick on an activity whose fields
    // are now null.
    synthesizeClickView.setOnClickListener(null);
    synthesizeClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    salesClickView.setOnClickListener(null);
    salesClickView = null;
    topClickView.setOnClickListener(null);
    topClickView = null;
    changeStyleClickView.setOnClickListener(null);
    changeStyleClickView = null;
    bkClickView.setOnClickListener(null);
    bkClickView = null;
    sortTypeClickView.setOnClickListener(null);
    sortTypeClickView = null;
  }
}
