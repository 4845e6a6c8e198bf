/*
 * Butter Knife binding for WebActivity. The constructor looks up the web view, the title text and
 * the back button under the given root, fills the activity's two view fields and sends back-button
 * clicks through a debouncing listener to onClick. unbind reverses each step and may run only
 * once.
 */
package com.brilelor.wwd.redpag.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener.
   */
  private View view2131296415;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mDetailWebView = Utils.findRequiredViewAsType(source, R.id.vip_webview, "field 'mDetailWebView'", WebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296415 = view;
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
    WebActivity target = this.target;
    // target is nulled on the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailWebView = null;
    target.title = null;

    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
