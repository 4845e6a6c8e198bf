/*
 * Wires a TuijianFragment to its inflated layout. The constructor looks up each required view in
 * source, stores ten of them in the fragment's fields, and routes taps on five views
 * (tuijian_img_top and tuijian_hot1 to tuijian_hot4) to the fragment's single onClick. The five
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after clearing the fragment's fields. The constructor must run on the UI thread before the
 * fragment touches any bound field, and unbind may be called only once.
 */
package com.brilelor.wwd.redpag.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.widget.CustomScrollView;
import com.youth.banner.Banner;

public class TuijianFragment_ViewBinding implements Unbinder {
  private TuijianFragment target;

  /**
   * Holds the view found for tuijian_img_top only so unbind can remove its listener; the four
   * fields below do the same for tuijian_hot1 to tuijian_hot4.
   */
  private View view2131296687;

  private View view2131296673;

  private View view2131296674;

  private View view2131296675;

  private View view2131296676;

  @UiThread
  public TuijianFragment_ViewBinding(final TuijianFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing from source, and the quoted text
    // names the field or method in that failure.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'mBanner'", Banner.class);
    // This view is both a field and a click target, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.tuijian_img_top, "field 'mTopImg' and method 'onClick'");
    target.mTopImg = Utils.castView(view, R.id.tuijian_img_top, "field 'mTopImg'", ImageView.class);
    view2131296687 = view;
    // Taps pass through a debouncing listener, which drops a repeat tap arriving before the first
    // is handled. The tapped view is handed to the shared onClick, so onClick must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mRecommendRv'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mScrollView'", CustomScrollView.class);
    target.tuijianlayout = Utils.findRequiredViewAsType(source, R.id.tuijan_layout, "field 'tuijianlayout'", RelativeLayout.class);
    target.top_tuijan_layout = Utils.findRequiredViewAsType(source, R.id.top_tuijan_layout, "field 'top_tuijan_layout'", RelativeLayout.class);
    target.tuijian_hot_img = Utils.findRequiredViewAsType(source, R.id.tuijian_hot_img, "field 'tuijian_hot_img'", ImageView.class);
    target.tuijian_hot_img_juhuasuan = Utils.findRequiredViewAsType(source, R.id.tuijian_hot_img_juhuasuan, "field 'tuijian_hot_img_juhuasuan'", ImageView.class);
    target.tuijian_hot_paihang_img = Utils.findRequiredViewAsType(source, R.id.tuijian_hot_paihang_img, "field 'tuijian_hot_paihang_img'", ImageView.class);
    target.tuijian_hot_baoyou_img = Utils.findRequiredViewAsType(source, R.id.tuijian_hot_baoyou_img, "field 'tuijian_hot_baoyou_img'", ImageView.class);
    // tuijian_hot1 to tuijian_hot4 get no field in the fragment and are bound only for clicks, so
    // the fragment sees them solely through onClick.
    view = Utils.findRequiredView(source, R.id.tuijian_hot1, "method 'onClick'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_hot2, "method 'onClick'");
    view2131296674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_hot3, "method 'onClick'");
    view2131296675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuijian_hot4, "method 'onClick'");
    view2131296676 = view;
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
    TuijianFragment target = this.target;
    // A second unbind finds target already null and throws, before any of the cleared view fields
    // below could be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTopImg = null;
    target.mRecommendRv = null;
    target.mScrollView = null;
    target.tuijianlayout = null;
    target.top_tuijan_layout = null;
    target.tuijian_hot_img = null;
    target.tuijian_hot_img_juhuasuan = null;
    target.tuijian_hot_paihang_img = null;
    target.tuijian_hot_baoyou_img = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps the fragment reachable.
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296675.setOnClickListener(null);
    view2131296675 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
