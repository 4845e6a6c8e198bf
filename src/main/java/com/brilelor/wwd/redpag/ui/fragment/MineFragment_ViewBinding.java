/*
 * Wires MineFragment's annotated fields and its click handler to views inside a given root. The
 * constructor looks up each required view, casts it where the field has a specific type and
 * assigns it to the fragment. For each clickable view it also keeps the view in a private field
 * and installs a debouncing listener that forwards to target.onClick. unbind reverses this once:
 * it forgets the fragment, nulls every bound field and removes each installed listener. Binding
 * runs on the UI thread, and unbind may be called at most once per binding.
 */
package com.brilelor.wwd.redpag.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps one view that received a click listener, only so unbind can clear
   * that listener later.
   */
  private View view2131296725;

  private View view2131296721;

  private View view2131296724;

  private View view2131296720;

  private View view2131296722;

  private View view2131296738;

  private View view2131296438;

  private View view2131296706;

  private View view2131296752;

  private View view2131296689;

  private View view2131296434;

  private View view2131296521;

  private View view2131296723;

  private View view2131296433;

  /**
   * source must contain every listed view. findRequiredView throws an exception naming the field
   * or method from its description string when a view is missing, and castView fails the same way
   * when a view has a different type.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, then cast, stored for
    // unbind and given the listener, so the field and the handler share one instance.
    view = Utils.findRequiredView(source, R.id.img_profile_photo, "field 'mProfilePhotoImg' and method 'onClick'");
    target.mProfilePhotoImg = Utils.castView(view, R.id.img_profile_photo, "field 'mProfilePhotoImg'", CircleImageView.class);
    view2131296434 = view;
    // The listener captures target, so the fragment stays reachable from this view until unbind
    // removes the listener; DebouncingOnClickListener filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMobileTv = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobileTv'", TextView.class);
    // Fields typed as plain View need no cast.
    target.mTitleView = Utils.findRequiredView(source, R.id.mineTitle, "field 'mTitleView'");
    target.userInfoView = Utils.findRequiredView(source, R.id.img_profile_userinfo, "field 'userInfoView'");
    view = Utils.findRequiredView(source, R.id.img_settings, "field 'settingView' and method 'onClick'");
    target.settingView = view;
    view2131296438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_profile_login, "field 'loginView' and method 'onClick'");
    target.loginView = view;
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNicknameTv'", TextView.class);
    target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_team, "field 'mMineTeamTv' and method 'onClick'");
    target.mMineTeamTv = Utils.castView(view, R.id.tv_mine_team, "field 'mMineTeamTv'", TextView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLevelImg = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'mLevelImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_upgrade_vip, "field 'mUpgradeVip' and method 'onClick'");
    target.mUpgradeVip = Utils.castView(view, R.id.tv_upgrade_vip, "field 'mUpgradeVip'", TextView.class);
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views have only a click handler and no fragment field, so the private
    // fields are their only references.
    view = Utils.findRequiredView(source, R.id.tv_mine_wallet, "method 'onClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_order, "method 'onClick'");
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_mine_notice gets the same forwarding listener; MineFragment.onClick decides what a tap on
    // it does.
    view = Utils.findRequiredView(source, R.id.tv_mine_notice, "method 'onClick'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_share, "method 'onClick'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onClick'");
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_erweima, "method 'onClick'");
    view2131296521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the click targets, matching the fourteen ids in the fragment's @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_mine_soucang, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's bound fields lets the old views be collected. After this,
    // MineFragment code that reads these fields, such as refreshUser, sees null.
    target.mProfilePhotoImg = null;
    target.mMobileTv = null;
    target.mTitleView = null;
    target.userInfoView = null;
    target.settingView = null;
    target.loginView = null;
    target.mNicknameTv = null;
    target.mInviteCodeTv = null;
    target.mMineTeamTv = null;
    target.mLevelImg = null;
    target.mUpgradeVip = null;

    // Each listener is removed before its field is dropped, because the listener still references
    // the fragment through target.
    view2131296434.setOnClickListener(null);
    view2131296434 = null;
    view2131296438.setOnClickListener(null);
    view2131296438 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
