/*
 * Connects a VideoFragment to its inflated layout by resource id. The constructor stores the
 * recycler view, the three sort labels and their icons, the back-to-top and style-switch buttons
 * and the title view in the fragment's fields. Six views forward clicks to the fragment's single
 * onClick, which branches on the view id. unbind clears every fragment field and detaches those
 * six listeners, and it can run only once.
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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Each of these six fields keeps one clickable view (overall, price and sales labels,
   * back-to-top, style switch, sort-type row) so unbind can detach its listener.
   */
  private View view2131296746;

  private View view2131296744;

  private View view2131296745;

  private View view2131296442;

  private View view2131296417;

  private View view2131296578;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is not found in the layout.
    target.mVideoPurchaseRv = Utils.findRequiredViewAsType(source, R.id.rv_video_purchase, "field 'mVideoPurchaseRv'", RecyclerView.class);
    // The same view object serves as the fragment's field and as the click source, so it is looked
    // up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_sort_synthesize, "field 'mSynthesizeTv' and method 'onClick'");
    target.mSynthesizeTv = Utils.castView(view, R.id.tv_sort_synthesize, "field 'mSynthesizeTv'", TextView.class);
    view2131296746 = view;
    // Clicks go through a debouncing listener before reaching the fragment's onClick.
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
    target.mTitleView = Utils.findRequiredView(source, R.id.videoTitle, "field 'mTitleView'");
    // The sort-type row gets only a click handler; the fragment has no field for it.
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
    VideoFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are detached so the views stop calling into the fragment after unbinding.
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
