/*
 * Wires ShareActivity's views to it. The constructor finds the poster image and the back and share
 * buttons under the given root view, stores the poster in the activity's field, and sends clicks
 * on both buttons to the activity's onClick. unbind() undoes all of this exactly once.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

/**
 * Binds the poster of ShareActivity and routes back and share to onClick; unbind() may run only once.
 */
public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View imgBackView;
  private View btnShareView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // With no root given, the activity window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.mPosterImg = Utils.findRequiredViewAsType(source, R.id.img_share_poster, "field 'mPosterImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // DebouncingOnClickListener lets only the first of several rapid taps through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    btnShareView = view;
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
    ShareActivity target = this.target;
    // target doubles as the bound flag: it is nulled here, so a second unbind throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPosterImg = null;

    // Removing the listeners drops their hold on the activity, which the anonymous listeners
    // capture.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
