/*
 * Binds the RecyclerView of WithdrawalsDetailActivity and routes back-button clicks to its
 * onClick. unbind clears the field and the listener, and it throws if it is called again.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class WithdrawalsDetailActivity_ViewBinding implements Unbinder {
    private WithdrawalsDetailActivity target;

    private View imgBackView;

    @UiThread
    public WithdrawalsDetailActivity_ViewBinding(WithdrawalsDetailActivity target) {
        // The root is the window decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalsDetailActivity_ViewBinding(final WithdrawalsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws an exception naming mRecyclerView if the id is missing or the view is
        // not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_withdrawals_detail, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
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
        WithdrawalsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Detaching the listener stops the back view from calling into the released activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
