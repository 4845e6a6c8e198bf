/*
 * Binds walletabout_txt of a WalletAboutActivity when constructed and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * be set before binding.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class WalletAboutActivity_ViewBinding implements Unbinder {
  private WalletAboutActivity target;

  @UiThread
  public WalletAboutActivity_ViewBinding(WalletAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletAboutActivity_ViewBinding(WalletAboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming the
    // field in its message.
    target.walletabout_txt = Utils.findRequiredViewAsType(source, R.id.walletabout_txt, "field 'walletabout_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletAboutActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletabout_txt = null;
  }
}
