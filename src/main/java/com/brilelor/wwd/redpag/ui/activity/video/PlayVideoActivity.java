/*
 * Plays a video whose URL arrives in the launching intent, with a seek bar, an elapsed-time label
 * and controls that can be shown by tapping. init wires the VideoView and seek bar listeners.
 * onPrepared starts playback, sizes the seek bar to the duration and starts a once-per-second
 * MSG_UPDATE_PROGRESS loop on mHandler that refreshes the bar and label. After fullscreen() sets
 * mIsFullscreen, taps on the video show the controllers and MSG_HIDE_VIEW hides them two seconds
 * later. Completion or a close button finishes the activity, and onDestroy drops pending messages
 * so the loop stops.
 */
package com.brilelor.wwd.redpag.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.brilelor.wwd.redpag.R;
import com.brilelor.wwd.redpag.ui.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class PlayVideoActivity extends BaseActivity implements Handler.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Interval between progress refreshes, in milliseconds.
     */
    private static final long DELAY_TIME = 1000;
    /**
     * How long the controllers stay visible after being shown in fullscreen, in milliseconds.
     */
    private static final long DELAY_TIME_VIEW = 2000;
    private static final int MSG_UPDATE_PROGRESS = 10;
    private static final int MSG_HIDE_VIEW = 11;

    @BindView(R.id.img_close)
    ImageView mCloseImg;
    @BindView(R.id.layout_fullscreen_controller)
    View mFullscreenControllerView;
    @BindView(R.id.layout_small_controller)
    View smallControllerView;
    @BindView(R.id.layout_play_controller)
    View mPlayControllerView;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.tv_video_time)
    TextView mVideoTimeTv;
    @BindView(R.id.img_play)
    ImageView mPlayView;
    @BindView(R.id.img_full)
    ImageView mFullscreenView;
    @BindView(R.id.sbar_progress)
    SeekBar mProgressSBar;
    @BindView(R.id.img_close1)
    ImageView close1;
    /**
     * Created in init with this activity as its callback; the progress loop and the hide timer
     * share it.
     */
    private Handler mHandler;
    /**
     * Formats the playback position for the elapsed-time label.
     */
    private SimpleDateFormat mFormat;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_play_video;
    }

    /**
     * Set only by fullscreen() and never cleared; taps on the video area show the controllers only
     * while it is true.
     */
    private boolean mIsFullscreen = false;

    @Override
    public void init(Bundle bundle) {
        // Formatting a millisecond position as a date yields its minutes and seconds, e.g. 75000
        // ms gives 01:15; hours are not shown, so positions past an hour wrap.
        mFormat = new SimpleDateFormat("mm:ss");
        // Positions are durations, not local clock times
        mFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mHandler = new Handler(this);
        StatusBarUtil.setColor(this, Color.BLACK, 0);
        // Read under the same key that start() writes.
        String url = getIntent().getStringExtra("videoUrl");
        mVideoView.setVideoPath(url);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        mProgressSBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress message reschedules itself, so it would keep posting after the activity is
        // gone unless it is removed here.
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
        mHandler.removeMessages(MSG_HIDE_VIEW);
    }

    /**
     * Launch helper that stores the URL under the extra key init reads.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("videoUrl", url);
        context.startActivity(intent);
    }

    @OnClick({R.id.img_close1, R.id.img_play, R.id.img_full, R.id.img_fullscreen_close,
            R.id.layout_video
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_video:
                // Outside fullscreen a tap on the video does nothing.
                if (mIsFullscreen) {
                    mFullscreenControllerView.setVisibility(View.VISIBLE);
                    mPlayControllerView.setVisibility(View.VISIBLE);
                    // Removing the pending message first restarts the two-second timer, so each
                    // tap extends visibility instead of an earlier hide firing too soon.
                    mHandler.removeMessages(MSG_HIDE_VIEW);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_VIEW, DELAY_TIME_VIEW);
                }
                break;
            case R.id.img_full:
                fullscreen();
                break;
            case R.id.img_close1:
                finish();
                break;
            case R.id.img_fullscreen_close:
            case R.id.img_back:
                finish();
                break;
            case R.id.img_play:
                // Toggles playback; the icon shows the action the next tap will take.
                if (mVideoView.isPlaying()) {
                    mPlayView.setImageResource(R.mipmap.start);
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                    mPlayView.setImageResource(R.mipmap.pause);
                }
                break;
            default:
                break;
        }
    }

    private void fullscreen() {
        // Hides the status bar and forces landscape, swaps the fullscreen and close buttons for
        // the fullscreen controller, and schedules that controller to hide after two seconds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mFullscreenView.setVisibility(View.GONE);
        mCloseImg.setVisibility(View.GONE);
        mFullscreenControllerView.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_VIEW, DELAY_TIME_VIEW);
        mIsFullscreen = true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Playback starts as soon as the media is ready; the seek bar's max is the duration in
        // milliseconds, so progress and seek positions use the same unit.
        mediaPlayer.start();
        mPlayView.setImageResource(R.mipmap.pause);
        mProgressSBar.setMax(mediaPlayer.getDuration());
        // Starts the update loop; handleMessage reposts it every second.
        mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops the loop before finishing.
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
        finish();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_UPDATE_PROGRESS:
                // Refreshes and then reschedules, so the loop runs until removeMessages is called
                // for this code.
                updateProgress();
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, DELAY_TIME);
                break;
            case MSG_HIDE_VIEW:
                mFullscreenControllerView.setVisibility(View.GONE);
                mPlayControllerView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returning true marks the message as handled.
        return true;
    }

    private void updateProgress() {
        int progress = mVideoView.getCurrentPosition();
        mProgressSBar.setProgress(progress);
        String time = mFormat.format(progress);
        mVideoTimeTv.setText(time);
        // Hides the small controller once the position passes 5 ms; nothing in this class shows it
        // again.
        if (progress > 5)
            smallControllerView.setVisibility(View.GONE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // setProgress in updateProgress also fires this callback, with fromUser false; the check
        // keeps those calls from seeking back to the current position every second.
        if (fromUser) {
            mVideoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
