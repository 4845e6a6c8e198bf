/*
 * Binds BindAlipayActivity's two input fields and two click targets from a view tree, throws while
 * constructing if any id is missing, and releases them in unbind().
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

/**
 * Binds the account and name fields of BindAlipayActivity and routes back and bind to onClick;
 * unbind() may run only once.
 */
public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View imgBackView;
  private View btnBindAlipayView;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // Defaults the root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not an EditText; the string names the
    // field in the error.
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mAccountEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'mNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // Back and bind share onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_alipay, "method 'onClick'");
    btnBindAlipayView = view;
    // The debouncing listener drops rapid repeat taps on the bind button before they reach
    // onClick.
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
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() throws at the check.
    this.target = null;

    // Nulls the activity's fields so they stop pointing at views of the unbound layout.
    target.mAccountEt = null;
    target.mNameEt = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnBindAlipayView.setOnClickListener(null);
    btnBindAlipayView = null;
  }
}
