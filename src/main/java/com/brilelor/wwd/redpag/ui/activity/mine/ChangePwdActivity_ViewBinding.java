/*
 * Connects the password screen's layout to the activity. The constructor finds the mobile label
 * and both password fields under a root view and writes them into the activity's fields, then
 * wires the back and change buttons to the activity's onClick. unbind clears those fields,
 * detaches both listeners, and throws if the bindings were already cleared.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View imgBackView;
  private View btnChangePwdView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the decor view as the search root, so the content view must be set already; a missing
    // id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobileTv'", TextView.class);
    target.mOldPwdEt = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mOldPwdEt'", EditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mNewPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // Clicks are debounced, so a fast double tap on the change button opens just one confirm
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'onClick'");
    btnChangePwdView = view;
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
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails at the check above instead of clearing the fields
    // twice.
    this.target = null;

    target.mMobileTv = null;
    target.mOldPwdEt = null;
    target.mNewPwdEt = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnChangePwdView.setOnClickListener(null);
    btnChangePwdView = null;
  }
}
