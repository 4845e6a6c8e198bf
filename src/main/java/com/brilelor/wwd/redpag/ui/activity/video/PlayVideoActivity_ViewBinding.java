/*
 * Binds PlayVideoActivity's annotated fields to views under a root view, routes clicks on five
 * views to its onClick, and undoes both in unbind. The constructor looks up each required view by
 * id and casts it to the field's type. It keeps its own reference to every clickable view so that
 * unbind can detach the listeners. Each listener is a debouncing wrapper that passes the clicked
 * view to target.onClick, where the view's id selects the action. unbind can run only once,
 * because a second call finds target already null and throws.
 */
package com.brilelor.wwd.redpag.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilelor.wwd.redpag.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; the guard in unbind depends on this.
     */
    private PlayVideoActivity target;

    /**
     * Held only so that unbind can clear their listeners; img_fullscreen_close and layout_video
     * have no activity field of their own.
     */
    private View imgPlayView;
    private View imgCloseView;
    private View imgFullView;
    private View imgFullscreenCloseView;
    private View layoutVideoView;

    @UiThread
    public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
        // Uses the window's decor view as the root, so every id must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        target.mVideoTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'mVideoTimeTv'", TextView.class);
        // A view that is both a field and a click target is found once, cast, and then given a
        // listener.
        view = Utils.findRequiredView(source, R.id.img_play, "field 'mPlayView' and method 'onClick'");
        target.mPlayView = Utils.castView(view, R.id.img_play, "field 'mPlayView'", ImageView.class);
        imgPlayView = view;
        // The debouncing wrapper drops clicks that arrive in quick succession, so rapid taps do
        // not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close1, "field 'close1' and method 'onClick'");
        target.close1 = Utils.castView(view, R.id.img_close1, "field 'close1'", ImageView.class);
        imgCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mProgressSBar = Utils.findRequiredViewAsType(source, R.id.sbar_progress, "field 'mProgressSBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.img_full, "field 'mFullscreenView' and method 'onClick'");
        target.mFullscreenView = Utils.castView(view, R.id.img_full, "field 'mFullscreenView'", ImageView.class);
        imgFullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCloseImg = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'mCloseImg'", ImageView.class);
        target.mFullscreenControllerView = Utils.findRequiredView(source, R.id.layout_fullscreen_controller, "field 'mFullscreenControllerView'");
        target.smallControllerView = Utils.findRequiredView(source, R.id.layout_small_controller, "field 'smallControllerView'");
        target.mPlayControllerView = Utils.findRequiredView(source, R.id.layout_play_controller, "field 'mPlayControllerView'");
        // Looked up only to attach its listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.img_fullscreen_close, "method 'onClick'");
        imgFullscreenCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Taps on the video area reach onClick here, which shows the controllers in fullscreen.
        view = Utils.findRequiredView(source, R.id.layout_video, "method 'onClick'");
        layoutVideoView = view;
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
        PlayVideoActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views from the activity.
        target.mVideoView = null;
        target.mVideoTimeTv = null;
        target.mPlayView = null;
        target.close1 = null;
        target.mProgressSBar = null;
        target.mFullscreenView = null;
        target.mCloseImg = null;
        target.mFullscreenControllerView = null;
        target.smallControllerView = null;
        target.mPlayControllerView = null;

        // Detaching the listeners drops the forwarding classes' references to the activity.
        imgPlayView.setOnClickListener(null);
        imgPlayView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgFullView.setOnClickListener(null);
        imgFullView = null;
        imgFullscreenCloseView.setOnClickListener(null);
        imgFullscreenCloseView = null;
        layoutVideoView.setOnClickListener(null);
        layoutVideoView = null;
    }
}
