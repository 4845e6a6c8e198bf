/*
 * Binds SearchSuperFragment's WebView field to its layout view and nulls it again on unbind. A
 * second unbind throws.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class SearchSuperFragment_ViewBinding implements Unbinder {
  private SearchSuperFragment target;

  @UiThread
  public SearchSuperFragment_ViewBinding(SearchSuperFragment target, View source) {
    this.target = target;

    target.mDetailWebView = Utils.findRequiredViewAsType(source, R.id.fragment_search_super_webview, "field 'mDetailWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailWebView = null;
  }
}
