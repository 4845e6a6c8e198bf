/*
 * Binds ScanActivity's scan view and title view fields, and routes clicks on the back view to
 * onClick. unbind clears all three. Each lookup throws if its id is missing from the layout.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.brilelor.wwd.redpag.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View view2131296586;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is a ZBarView before it is stored.
    target.zBarView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'zBarView'", ZBarView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.scantitle, "field 'mTitleView'");
    view = Utils.findRequiredView(source, R.id.scan_bk, "method 'onClick'");
    view2131296586 = view;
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
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null.
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zBarView = null;
    target.mTitleView = null;

    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
