/*
 * Connects the views of WithdrawalsActivity's layout to its annotated fields and routes user input
 * to its handlers. The constructor looks up each view by id under the given root and assigns the
 * fields. It then attaches a TextWatcher that forwards only onTextChanged, plus debouncing click
 * listeners that forward to onClick. unbind undoes all of it and may run only once.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
    private WithdrawalsActivity target;

    private View etWithdrawalsMoneyView;
    private TextWatcher etWithdrawalsMoneyWatcher;
    private View btnWithdrawalsView;
    private View imgBackView;
    private View layoutBindAlipayView;

    @UiThread
    public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is absent from the
        // layout or the view has the wrong type.
        target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'mAccountTv'", TextView.class);
        target.mServiceChargeTv = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mServiceChargeTv'", TextView.class);
        target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_withdrawals_money, "field 'mWithdrawalsEt' and method 'onTextChanged'");
        target.mWithdrawalsEt = Utils.castView(view, R.id.et_withdrawals_money, "field 'mWithdrawalsEt'", EditText.class);
        // The view and the watcher are kept so unbind can remove this same watcher instance.
        etWithdrawalsMoneyView = view;
        etWithdrawalsMoneyWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Arguments are passed unchanged, in the order text, start, before, count.
                target.onTextChanged(p0, p1, p2, p3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(etWithdrawalsMoneyWatcher);
        target.mAlipayView = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mAlipayView'");
        view = Utils.findRequiredView(source, R.id.btn_withdrawals, "field 'mWithdrawalsBtn' and method 'onClick'");
        target.mWithdrawalsBtn = Utils.castView(view, R.id.btn_withdrawals, "field 'mWithdrawalsBtn'", Button.class);
        btnWithdrawalsView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, which limits
        // repeated withdrawal submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back and bind-Alipay views have no fields, so only their listeners are attached; the
        // activity's switch on the view id tells them apart.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bind_alipay, "method 'onClick'");
        layoutBindAlipayView = view;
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
        WithdrawalsActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity holds no view references, and listeners are then
        // detached so the views stop calling into it.
        target.mAccountTv = null;
        target.mServiceChargeTv = null;
        target.mBalanceTv = null;
        target.mWithdrawalsEt = null;
        target.mAlipayView = null;
        target.mWithdrawalsBtn = null;

        ((TextView) etWithdrawalsMoneyView).removeTextChangedListener(etWithdrawalsMoneyWatcher);
        etWithdrawalsMoneyWatcher = null;
        etWithdrawalsMoneyView = null;
        btnWithdrawalsView.setOnClickListener(null);
        btnWithdrawalsView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        layoutBindAlipayView.setOnClickListener(null);
        layoutBindAlipayView = null;
    }
}
