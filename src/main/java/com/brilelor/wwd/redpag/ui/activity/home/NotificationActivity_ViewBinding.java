/*
 * Binds NotificationActivity's back image to its onClickV method through a debounced click
 * listener and keeps that view so unbind can remove the listener; unbind then clears the target
 * and throws if called a second time.
 */
package com.brilelor.wwd.redpag.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  private View backClickView;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Searches from the window's decor view, so the whole layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks img_back.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickV'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickV(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
