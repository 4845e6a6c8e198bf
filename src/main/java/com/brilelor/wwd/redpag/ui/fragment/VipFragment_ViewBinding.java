/*
 * Connects a VipFragment to its layout: the constructor stores the vip_webview WebView in the
 * fragment's field, and unbind clears it again.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  @UiThread
  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    target.mDetailWebView = Utils.findRequiredViewAsType(source, R.id.vip_webview, "field 'mDetailWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailWebView = null;
  }
}
