/*
 * Connects NewWalletActivity's five view fields and its four click targets to the layout. The
 * constructor resolves the image, title bar, reward text, grid and balance text by id. It then
 * gives the back, withdrawal-detail, reward-detail and withdrawal views debouncing listeners that
 * forward to target.onClick. Those four views are held in fields only so that unbind can clear
 * their listeners after it has nulled the activity's fields.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class NewWalletActivity_ViewBinding implements Unbinder {
  private NewWalletActivity target;

  private View view2131296415;

  private View view2131296756;

  private View view2131296741;

  private View view2131296757;

  @UiThread
  public NewWalletActivity_ViewBinding(NewWalletActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // inflated content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWalletActivity_ViewBinding(final NewWalletActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch surfaces at bind time.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img_wallet, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredView(source, R.id.rl_title, "field 'mTitleView'");
    target.mAccumulativeRewardTv = Utils.findRequiredViewAsType(source, R.id.tv_accumulative_reward, "field 'mAccumulativeRewardTv'", TextView.class);
    target.grid = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_grid, "field 'grid'", GridView.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    // The four click targets have no matching field on the activity; storing them here is what
    // lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawals_detail, "method 'onClick'");
    view2131296757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward_detail, "method 'onClick'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawals, "method 'onClick'");
    view2131296756 = view;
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
    NewWalletActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitleView = null;
    target.mAccumulativeRewardTv = null;
    target.grid = null;
    target.mBalanceTv = null;

    // Each listener is detached so the views stop referencing the activity through the anonymous
    // listeners.
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
  }
}
