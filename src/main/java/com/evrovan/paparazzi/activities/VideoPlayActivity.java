/*
 * Plays one video URL from the "videoUrl" intent extra full screen in a FensterVideoView driven by
 * a SimpleMediaFensterPlayerController, and closes when playback completes or the controller's
 * btn_all is tapped. onStop saves the position and pauses, onRestart restarts and sets isResume,
 * and the next onPrepared seeks back to playPosition; all three share isPlaying. The controller's
 * visibility callbacks drive the system bars, hiding them with the controls and showing the
 * controls again when the bars come back. A screen on/off receiver lives from onCreate to
 * onDestroy.
 */
package com.evrovan.paparazzi.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvodor.fenster.controller.FensterPlayerControllerVisibilityListener;
import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.velvodor.fenster.view.FensterVideoView;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.util.CLog;

public class VideoPlayActivity extends BaseActivity implements FensterPlayerControllerVisibilityListener, View.OnClickListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,MediaPlayer.OnPreparedListener {
    private static final String tag = VideoPlayActivity.class.getSimpleName();
    private FensterVideoView textureView;
    private SimpleMediaFensterPlayerController controller;
    private ImageView loadingImage;

    /**
     * True from startPlay until onCompletion; onStop and onRestart act only while it is set.
     */
    public boolean isPlaying = false;

    String url;

    boolean isShowing;

    RelativeLayout rLayout;

    /**
     * Position saved by onStop and restored by onPrepared when isResume is set.
     */
    int playPosition = 0;

    /**
     * Set by onRestart and consumed once by the next onPrepared.
     */
    boolean isResume = false;
    boolean isPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered before the layout is set; the matching unregisterReceiver is in onDestroy, so
        // each instance registers exactly once.
        registerReceiver(receiver, filter);

        setContentView(R.layout.activity_video_play);
        initView();

        final Window win = getWindow();
        final WindowManager.LayoutParams winParams = win.getAttributes();
        // FLAG_FULLSCREEN hides the status bar, while the navigation bar is hidden through the
        // root layout below.
        winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        win.setAttributes(winParams);
        int newUiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
        rLayout.setSystemUiVisibility(newUiOptions);
        // Read after initView but before startPlay, which needs it to set the video source.
        url = getIntent().getStringExtra("videoUrl");

        startPlay();
    }

    private void initView() {
        rLayout = (RelativeLayout)findViewById(R.id.rl_video);
        rLayout.setVisibility(View.VISIBLE);
        textureView = (FensterVideoView) findViewById(R.id.play_video_texture);
        controller = (SimpleMediaFensterPlayerController) findViewById(R.id.play_video_controller);
        controller.setVisibilityListener(this);
        controller.setButtonListener(this);
        controller.btn_all.setBackgroundResource(R.drawable.btn_default);
        textureView.setMediaController(controller);
        textureView.setOnCompletionListener(this);
        textureView.setOnErrorListener(this);
        // The controller also receives play-state changes from the view so its buttons track
        // playback.
        textureView.setOnPlayStateListener(controller);
        textureView.setOnPreparedListener(this);
        loadingImage = (ImageView) findViewById(R.id.progressBar);
        // The loading image spins from here until onPrepared or a screen-on broadcast hides it.
        showLoading();
    }


    /**
     * stopPlayback first so a repeated call replaces any current playback; setVideo with 0 starts
     * from the beginning.
     */
    public void startPlay() {
        textureView.stopPlayback();
        textureView.setVideo(url, 0);
        textureView.start();
        isPlaying = true;
    }


    private void showLoading() {
        if (loadingImage != null) {
            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading);
            loadingImage.startAnimation(operatingAnim);
            loadingImage.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            loadingImage.clearAnimation();
        }
    }

    /**
     * Only the what code is logged, and returning false reports the error as not handled by this
     * listener.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e(tag, "error:" + what);
        return false;
    }

    /**
     * Rewinds and stops, clears isPlaying so onStop and onRestart skip their work during teardown,
     * then closes the screen.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e(tag, "onCompletion");
        textureView.seekTo(0);
        textureView.stopPlayback();
        isPlaying = false;
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all:
                switch (view.getId()) {
                    case R.id.btn_all:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * Restarts only if playback was active, and sets isResume so onPrepared seeks back to the
     * position saved in onStop.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(isPlaying ){
            textureView.start();
            isPause = false;
            isResume = true;
        }
    }

    /**
     * Saves the position before pausing and hides the controller so it is not left showing when
     * the activity returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(isPlaying) {
            playPosition = textureView.getCurrentPosition();
            textureView.pause();
            isPause = true;
            controller.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Layout-fullscreen, stable layout and hidden navigation are always set; when show is false,
     * low-profile and fullscreen are added so the status bar hides too. For example, controls
     * hiding gives show=false and all bars hidden.
     */
    private void setSystemUiVisibility(final boolean show) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (!show) {
            flags |= View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(flags);
        decorView.setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // The low-profile bit clears when the system brings the bars back, so the
                        // controls are shown again to match.
                        if ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
                            controller.show();
                        }
                    }
                });
    }

    /**
     * Controller visibility drives the system bars through setSystemUiVisibility.
     */
    @Override
    public void onControlsVisibilityChange(boolean value) {
        isShowing = value;
        setSystemUiVisibility(value);
    }

    /**
     * Seeks back only after a restart, then shows the controls and removes the loading spinner now
     * that the media is ready.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        CLog.e(tag, "onPrepared");
        if(isResume) {
            textureView.seekTo(playPosition);
            isResume = false;
        }
        controller.show();
        hideLoading();
    }

    /**
     * Screen-on hides the loading image; screen-off is only logged.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.e(tag, "ACTION_SCREEN_ON");
                hideLoading();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.e(tag, "ACTION_SCREEN_OFF");
            }
        }
    };
}
