/*
 * Connects MyTeamActivity's fields and click handling to its layout. The constructor looks up each
 * view by id and casts it where the field has a specific type. It attaches debouncing click
 * listeners to the two radio buttons and the back image, and each listener calls target.onClick.
 * The clicked views are kept in fields so that unbind can detach their listeners and clear the
 * activity's fields.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  private View view2131296415;

  private View view2131296551;

  private View view2131296552;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // With no root given, lookups search the activity window's decor view, so any id in the
    // content layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredView(source, R.id.rl_title, "field 'mTitleView'");
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTotalTv'", TextView.class);
    target.mMemberNumTv = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'mMemberNumTv'", TextView.class);
    target.mExtremeMemberTv = Utils.findRequiredViewAsType(source, R.id.tv_extreme_member, "field 'mExtremeMemberTv'", TextView.class);
    // Each radio button is looked up once and serves both as the field and as a click source; the
    // message names both uses, so a missing id reports them together.
    view = Utils.findRequiredView(source, R.id.rb_direct_vip, "field 'mDirectVipRb' and method 'onClick'");
    target.mDirectVipRb = Utils.castView(view, R.id.rb_direct_vip, "field 'mDirectVipRb'", RadioButton.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_indirect_vip, "field 'mIndirectVipRb' and method 'onClick'");
    target.mIndirectVipRb = Utils.castView(view, R.id.rb_indirect_vip, "field 'mIndirectVipRb'", RadioButton.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image gets no field on the activity; this binding keeps it only so unbind can clear
    // its listener.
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
    MyTeamActivity target = this.target;
    // target is cleared first, so a second unbind fails here with IllegalStateException instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTotalTv = null;
    target.mMemberNumTv = null;
    target.mExtremeMemberTv = null;
    target.mDirectVipRb = null;
    target.mIndirectVipRb = null;

    // Removing each listener drops the views' path back to the activity through the anonymous
    // listeners.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
