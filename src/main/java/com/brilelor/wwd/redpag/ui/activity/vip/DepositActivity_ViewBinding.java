/*
 * Routes clicks on DepositActivity's back and supreme-member images to its onClick, without
 * binding any fields. The constructor finds both required views under the given root, keeps them,
 * and attaches debouncing listeners. unbind detaches the listeners and can be called only once.
 */
package com.brilelor.wwd.redpag.ui.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class DepositActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings are already gone.
     */
    private DepositActivity target;

    private View imgBackView;
    private View imgSupremeMemberView;

    @UiThread
    public DepositActivity_ViewBinding(DepositActivity target) {
        // Uses the decor view as the root, so both ids must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositActivity_ViewBinding(final DepositActivity target, View source) {
        this.target = target;

        View view;
        // Throws if img_back is missing from the layout.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_supreme_member, "method 'onClick'");
        imgSupremeMemberView = view;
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
        DepositActivity target = this.target;
        // A second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clearing the listeners stops the views from holding the activity through the forwarding
        // classes.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgSupremeMemberView.setOnClickListener(null);
        imgSupremeMemberView = null;
    }
}
