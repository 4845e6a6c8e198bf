/*
 * Binds RegisterActivity's four text inputs, its agreement checkbox and its get-code text. Clicks
 * from the get-code, register, code-login, clause and register_sao views all go to the activity's
 * single onClick. Each clickable view is also held here so unbind can remove its listener. unbind
 * clears the activity's fields, detaches all five listeners, and throws if it is called a second
 * time.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View getCodeView;

  private View btnRegisterView;

  private View codeLoginView;

  private View clauseView;

  private View registerSaoView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its quoted description if the id is missing or the view has a
    // different type, so the layout must contain every id listed.
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mMobileEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    target.mInviteCodeEt = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mInviteCodeEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdEt'", EditText.class);
    target.mAgreementCb = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mAgreementCb'", CheckBox.class);
    // The get-code view is both a field and a click target: it is found once, cast into mGetCodeTv
    // and given the listener. The activity turns its clickable flag off during the countdown,
    // which decides whether taps arrive.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mGetCodeTv' and method 'onClick'");
    target.mGetCodeTv = Utils.castView(view, R.id.tv_get_code, "field 'mGetCodeTv'", TextView.class);
    getCodeView = view;
    // Clicks pass through a debouncing listener, so a fast second tap on any bound view is dropped
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other four views bind only the click handler, so these fields are this class's only
    // references to them.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onClick'");
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'onClick'");
    clauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_sao, "method 'onClick'");
    registerSaoView = view;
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
    RegisterActivity target = this.target;
    // target is cleared before the fields, so any later call throws instead of clearing them a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileEt = null;
    target.mCodeEt = null;
    target.mInviteCodeEt = null;
    target.mPwdEt = null;
    target.mAgreementCb = null;
    target.mGetCodeTv = null;

    // Removing each listener releases the anonymous class that captures the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    clauseView.setOnClickListener(null);
    clauseView = null;
    registerSaoView.setOnClickListener(null);
    registerSaoView = null;
  }
}
