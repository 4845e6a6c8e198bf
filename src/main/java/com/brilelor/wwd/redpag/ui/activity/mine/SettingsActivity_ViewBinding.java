/*
 * Connects SettingsActivity's fields and clickable views to a view tree in a single constructor
 * pass, and undoes every link in unbind(). Field lookups and click wiring are mixed. The avatar
 * and the photo sheet serve as both, so their views fill a field and also get a listener. Every
 * clickable view is also kept in a field of this class, so unbind() can later remove its listener.
 * Any missing or mistyped id throws while constructing, so a layout that drops one of these ids
 * fails as soon as the screen binds.
 */
package com.brilelor.wwd.redpag.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the labels, the avatar and the photo sheet of SettingsActivity, and routes its twelve
 * click targets to SettingsActivity.onClick; unbind() may run only once.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null marks the bindings as cleared.
   */
  private SettingsActivity target;

  /**
   * One field per click target, twelve in all, kept only so unbind() can remove each listener.
   */
  private View imgProfilePhotoView;
  private View layoutChangePhotoView;
  private View imgBackView;
  private View tvChangePhotoView;
  private View tvTakePicView;
  private View tvOpenAlbumView;
  private View tvCancelView;
  private View rlNicknameView;
  private View rlChangePwdView;
  private View rlBindAlipayView;
  private View rlClearCacheView;
  private View tvLogOutView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the activity window's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when tv_cache is absent or not a TextView; the string names the field in that error.
    target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mCacheTv'", TextView.class);
    // The avatar and the photo sheet are both fields and click targets, so each is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.img_profile_photo, "field 'mProfilePhotoImg' and method 'onClick'");
    // castView throws if the avatar view is not a CircleImageView, and names the field in the
    // error.
    target.mProfilePhotoImg = Utils.castView(view, R.id.img_profile_photo, "field 'mProfilePhotoImg'", CircleImageView.class);
    imgProfilePhotoView = view;
    // The listener passes the tapped view along, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_photo, "field 'mChangePhotoView' and method 'onClick'");
    // The photo sheet is stored as a plain View, so no cast is needed.
    target.mChangePhotoView = view;
    layoutChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Alipay and nickname labels are fields only and get no listener.
    target.mAlipayTv = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'mAlipayTv'", TextView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNicknameTv'", TextView.class);
    // The rest are click targets only; all go to the same onClick, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change-photo, camera, album and cancel entries each have their own listener, so onClick
    // tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_change_photo, "method 'onClick'");
    tvChangePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_pic, "method 'onClick'");
    tvTakePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_album, "method 'onClick'");
    tvOpenAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows of the settings list; each one only forwards its view to onClick.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "method 'onClick'");
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "method 'onClick'");
    rlChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_alipay, "method 'onClick'");
    rlBindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The log-out entry is the last of the twelve, wired like the others.
    view = Utils.findRequiredView(source, R.id.tv_log_out, "method 'onClick'");
    tvLogOutView = view;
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
    SettingsActivity target = this.target;
    // A second unbind() throws; target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all five fields so the activity stops holding views of the unbound layout.
    target.mCacheTv = null;
    target.mProfilePhotoImg = null;
    target.mChangePhotoView = null;
    target.mAlipayTv = null;
    target.mNicknameTv = null;

    // Each listener is removed before its reference is dropped, so none of the twelve views keeps
    // the activity through a listener.
    imgProfilePhotoView.setOnClickListener(null);
    imgProfilePhotoView = null;
    layoutChangePhotoView.setOnClickListener(null);
    layoutChangePhotoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvChangePhotoView.setOnClickListener(null);
    tvChangePhotoView = null;
    tvTakePicView.setOnClickListener(null);
    tvTakePicView = null;
    tvOpenAlbumView.setOnClickListener(null);
    tvOpenAlbumView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlChangePwdView.setOnClickListener(null);
    rlChangePwdView = null;
    rlBindAlipayView.setOnClickListener(null);
    rlBindAlipayView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
  }
}
