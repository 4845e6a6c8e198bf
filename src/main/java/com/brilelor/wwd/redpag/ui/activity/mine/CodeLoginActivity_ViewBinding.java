/*
 * Wires the code-login layout to the activity. The constructor finds the two input fields under a
 * root view. The register and get-code views are each found once, stored both in an activity field
 * and in this object, and given a debounced listener; the password-login and login views only get
 * listeners. Every listener forwards to the activity's one onClick. unbind nulls the four activity
 * fields, detaches all four listeners, and throws if called a second time.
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

public class CodeLoginActivity_ViewBinding implements Unbinder {
  private CodeLoginActivity target;

  /**
   * These four references exist only so unbind can remove the listeners.
   */
  private View btnRegisterView;
  private View tvGetCodeView;
  private View tvPwdLoginView;
  private View btnLoginView;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // The decor view is the search root, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    // The description names both the field and the method, so the error thrown for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    // castView checks that the found view is a TextView, so the same object serves as both the
    // field and the click source.
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCodeTv' and method 'onClick'");
    // The activity toggles clickable on this same view during its countdown, which is what blocks
    // the listener set here.
    target.mGetCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'mGetCodeTv'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "method 'onClick'");
    tvPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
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
    CodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileEt = null;
    target.mCodeEt = null;
    target.btn_register = null;
    target.mGetCodeTv = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
