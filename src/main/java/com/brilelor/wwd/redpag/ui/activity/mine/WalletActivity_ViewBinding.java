/*
 * Connects WalletActivity's fields and click handler to its layout. The constructor finds the
 * title bar, grid, accumulated reward text and balance text and stores them in the activity's
 * fields. It then finds five clickable views and gives each a listener that forwards to the
 * activity's onClick. It keeps its own reference to each clickable view so that unbind can detach
 * the listeners. Unbind clears the fields, drops those references and can only be called once.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * References to the five click views are kept only so that unbind can remove their listeners.
   */
  private View view2131296415;

  private View view2131296757;

  private View view2131296741;

  private View view2131296756;

  private View view2131296427;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The decor view is used as the search root, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing, or if its view has
    // the wrong type. The message names the field or method that needed it.
    target.mTitleView = Utils.findRequiredView(source, R.id.rl_title, "field 'mTitleView'");
    target.gridView = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_grid, "field 'gridView'", GridView.class);
    target.mAccumulativeRewardTv = Utils.findRequiredViewAsType(source, R.id.tv_accumulative_reward, "field 'mAccumulativeRewardTv'", TextView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296415 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding them. One fast
    // double tap therefore cannot, for example, start WithdrawalsActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes the clicked view through, and WalletActivity.onClick chooses the
        // action from its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawals_detail, "method 'onClick'");
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_detail, "method 'onClick'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawals, "method 'onClick'");
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_info, "method 'onClick'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here and does not act on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.gridView = null;
    target.mAccumulativeRewardTv = null;
    target.mBalanceTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity after unbinding.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
