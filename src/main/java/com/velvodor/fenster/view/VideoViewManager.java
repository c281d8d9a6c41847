/*
 * Plays one video at a time in a floating layer laid over the cover image of the chosen list row,
 * and keeps that layer lined up with the row as the list or its header scrolls. The caller reports
 * the row through getSelectVideoItem and then calls startVideoPlay. That method resolves the page
 * URL with a DetectTask, and realPlay starts the video view on the resolved address. updateCover
 * runs on each scroll and layout change: it recomputes the layer's margins from the row image's
 * window position, or pauses and hides the layer once the row leaves the visible range. findView
 * must run before any playback because it sets the layer, its layout params, the video view and
 * the controller, and destroy must be called to unregister the screen-state receiver that the
 * constructor registers.
 */
package com.velvodor.fenster.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.PullToRefreshBase;
import com.velvodor.fenster.controller.FensterPlayerControllerVisibilityListener;
import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.adapter.ItemViewWithVideo;
import com.evrovan.paparazzi.detect.Detect;
import com.evrovan.paparazzi.detect.DetectTask;
import com.evrovan.paparazzi.detect.Resource;
import com.evrovan.paparazzi.detect.ResultData;
import com.evrovan.paparazzi.listener.VideoViewListener;
import com.evrovan.paparazzi.util.CLog;
import com.evrovan.paparazzi.util.CommonUtils;
import com.evrovan.paparazzi.util.ToastUtil;

import java.util.List;

/**
 * Acts as the listener for the list, the pull-to-refresh header, the player controller and the
 * media callbacks, so all of them share the fields below.
 */
public class VideoViewManager implements FensterPlayerControllerVisibilityListener,
        MediaPlayer.OnCompletionListener, View.OnClickListener, AbsListView.OnScrollListener,
        VideoViewListener, View.OnTouchListener,
        PullToRefreshBase.onHeaderScrollListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, FensterVideoView.OnReStartVideo{

    private static final String tag = VideoViewManager.class.getSimpleName();

    /**
     * Set by realPlay and onReStartListener and cleared by onCompletion; updateCover shows the
     * layer only while it is true.
     */
    public boolean isPlaying = false;
    private Activity activity;
    private FensterVideoView textureView;
    private SimpleMediaFensterPlayerController controller;
    /**
     * Set when playback is paused by scrolling off screen or by pauseVideo, and cleared once the
     * controller is shown again.
     */
    boolean isPause = false;
    boolean isfull = false;
    int barHeight = 0;
    int width, height;
    // 最佳位置的列表item
    private int selectedPosition = -1;
    /**
     * The layer's own params object, taken in findView and changed in place to position the layer;
     * fullScreen swaps in a separate object so this one can be restored by defaultScreen.
     */
    FrameLayout.LayoutParams rootLayoutParams = null;
    private ListView listView;
    View topView;
    /**
     * System UI flags captured in findView and put back by defaultScreen.
     */
    int defaultSys;
    /**
     * Adapter positions of the first and last visible rows, with header views already subtracted,
     * compared against selectedPosition.
     */
    int first, last;
    /**
     * Mirrors the controller's visibility so onTouch can toggle it.
     */
    boolean isShowing;
    RelativeLayout rLayout;
    ItemViewWithVideo itemView;
    private String currentUrl;
    private ImageView loadingImage;//loading图
    private ImageView iv_black;

    public VideoViewManager(Activity activity, ListView listView, View topView) {
        this.activity = activity;
        this.listView = listView;
        this.topView = topView;
        WindowManager wManager = activity.getWindowManager();
        width = wManager.getDefaultDisplay().getWidth();
        height = wManager.getDefaultDisplay().getHeight();
        barHeight = CommonUtils.getStatusHeight(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Stays registered until destroy is called.
        activity.registerReceiver(receiver,filter);
    }
    
    /**
     * Requires findView and getSelectVideoItem to have run, since it reads rootLayoutParams,
     * rLayout and itemView. The top margin turns the image's window y into a layer offset: an
     * image at y 500 with a 60 px status bar and a 120 px top view gives a topMargin of 320.
     */
    private void showLoading(){
        ImageView iv = itemView.videoImage;
        int[] location = new int[2];
        iv.getLocationInWindow(location);
        rootLayoutParams.leftMargin = 0;
        if(topView != null){
            rootLayoutParams.topMargin = location[1] - barHeight - topView.getHeight();
        }else{
            rootLayoutParams.topMargin = location[1] - barHeight;
        }

        rootLayoutParams.height = iv.getHeight();
        rootLayoutParams.width = iv.getWidth();
        rLayout.setLayoutParams(rootLayoutParams);
        rLayout.setVisibility(View.VISIBLE);
        
        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.loading);
            loadingImage.startAnimation(anim);
        }
    }
    
    private void hideLoading() {
        if (loadingImage != null) {
            loadingImage.setVisibility(View.GONE);
            loadingImage.clearAnimation();
        }
    }

    /**
     * The video view sends play-state changes straight to the controller, while completion, error,
     * prepared and restart events come back to this manager.
     */
    public void findView(RelativeLayout rLayout) {
        this.rLayout = rLayout;
        rLayout.setOnTouchListener(this);
        loadingImage = (ImageView) rLayout.findViewById(R.id.iv_loading);
        iv_black = (ImageView) rLayout.findViewById(R.id.iv_black);
        rootLayoutParams = (FrameLayout.LayoutParams) rLayout.getLayoutParams();
        textureView = (FensterVideoView) rLayout.findViewById(R.id.play_video_texture);
        controller = (SimpleMediaFensterPlayerController) rLayout.findViewById(R.id.play_video_controller);
        controller.setVisibilityListener(this);
        controller.setButtonListener(this);
        textureView.setMediaController(controller);
        textureView.setOnCompletionListener(this);
        textureView.setOnErrorListener(this);
        textureView.setOnPlayStateListener(controller);
        textureView.setOnPreparedListener(this);
        textureView.setOnReStartLister(this);
        View decorView = activity.getWindow().getDecorView();
        defaultSys = decorView.getSystemUiVisibility();
    }

    @Override
    public void onControlsVisibilityChange(boolean value) {
        isShowing = value;
        // Only in fullscreen do the system bars follow the controls.
        if (isfull)
            setSystemUiVisibility(value);
    }

    /**
     * The layout flags are always set so the content stays full size, and the hiding flags are
     * added only when the controls hide. The listener is registered again on every call: when the
     * system clears low-profile mode, for example after a tap, it shows the controls and reapplies
     * the fullscreen layout.
     */
    private void setSystemUiVisibility(boolean visible) {
        int newVis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        if (!visible) {
            newVis |= View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(newVis);
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) == 0) {
                    controller.show();
                    if (isfull) {
                        fullScreen();
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the fullscreen button is handled; each tap toggles between fullscreen and the
        // in-list layout.
        switch (v.getId()) {
            case R.id.btn_all:
                if (!isfull)
                    fullScreen();
                else {
                    defaultScreen();
                    v.setBackgroundResource(R.drawable.btn_all);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Uses new MATCH_PARENT params instead of editing rootLayoutParams, which keeps the in-list
     * geometry available for defaultScreen.
     */
    public void fullScreen() {
        isfull = true;
        if(topView != null)topView.setVisibility(View.GONE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        rLayout.setLayoutParams(params);
        rLayout.setVisibility(View.VISIBLE);

        ImageButton btn = (ImageButton) rLayout.findViewById(R.id.btn_all);
        btn.setBackgroundResource(R.drawable.btn_default);
    }

    /**
     * After restoring the saved params, updateCover re-aligns them to the row's current position,
     * which may have changed while in fullscreen.
     */
    public void defaultScreen() {
        isfull = false;
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(defaultSys);
        if(topView != null)topView.setVisibility(View.VISIBLE);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rLayout.setLayoutParams(rootLayoutParams);
        updateCover();
        ImageButton btn = (ImageButton) rLayout.findViewById(R.id.btn_all);
        btn.setBackgroundResource(R.drawable.btn_all);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        // Clearing the URL lets a later startVideoPlay on the same address play again.
        currentUrl = null;
        textureView.seekTo(0);
        textureView.stopPlayback();
        // Brings back the row's cover and play button that the layer had covered.
        if(itemView != null){
            itemView.mVideoPlayButton.setVisibility(View.VISIBLE);
            itemView.videoImage.setVisibility(View.VISIBLE);
        }
        rLayout.setVisibility(View.GONE);
        if(isfull)defaultScreen();
    }
    public void StopVideo(){
        // onCompletion never reads its MediaPlayer argument, so null is passed here.
        onCompletion(null);
    }
    public void destroy(){
        activity.unregisterReceiver(receiver);
        
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only logs the error codes.
        CLog.e(tag,"what:" + what+"---extra:"+extra);
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (!isfull) {
            updateCover();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: with one header view, a firstVisibleItem of 3 and a visibleItemCount of 5 give
        // first = 2 and last = 6.
        first = firstVisibleItem - listView.getHeaderViewsCount();
        last = first + visibleItemCount - 1;
        if (!isfull) {
            updateCover();
        }
    }

    @Override
    public void getSelectVideoItem(int position,ItemViewWithVideo itemView) {
        // Used by updateCover to decide whether the playing row is on screen.
        this.selectedPosition = position;
        this.itemView = itemView;
    }

    @Override
    public void startVideoPlay(final String tagetUrl) {
        // With no network a toast is shown and nothing else changes.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            ToastUtil.showCustomToast(activity, activity.getString(R.string.video_network_error)).show();
            return;
        }
        // A repeated request for the URL already loading or playing is ignored.
        if (!tagetUrl.equals(currentUrl)) {
            currentUrl = tagetUrl;
            showLoading();
            iv_black.setVisibility(View.VISIBLE);
            // Stops any earlier video before the new address is resolved.
            textureView.stopPlayback();
            Resource resource = new Resource(tagetUrl, "");
            DetectTask task = new DetectTask(resource, new Detect.Listeners() {

                @Override
                public void onSuccess(List<ResultData> resultDatas) {
                    String realUrl = null;
                    for(ResultData resultData : resultDatas){
                        realUrl = resultData.getVideos().get(0);
                        if(!TextUtils.isEmpty(realUrl) && realUrl.startsWith("http://")){//优先返回http连接
                            break;
                        }
                    }
                    // If no usable address comes back, nothing is played.
                    if(!TextUtils.isEmpty(realUrl)){
                        realPlay(realUrl);
                    }
                }

                @Override
                public void onError(String errorMsg, Throwable t) {
                    CLog.d("detect", errorMsg);
                    hideLoading();
                    // Cleared so that another tap on the same item tries again.
                    currentUrl = null;
                    iv_black.setVisibility(View.GONE);
                }
            });
            task.execute();
        }
    }
    
    /**
     * Playback starts from position 0; the loading image and black mask are removed later by
     * onPrepared through the handler.
     */
    public void realPlay(String url){
        Log.e(tag,"realPlay:"+url);
        textureView.setVideo(url,0);
        textureView.start();
        isPlaying = true;
        updateCover();
    }

    /**
     * Example: with selectedPosition 4 and rows 2 to 6 visible, the layer is moved over row 4's
     * image; after a scroll to rows 5 to 9 it is paused and hidden.
     */
    private void updateCover() {
        if (isPlaying) {
            if (selectedPosition >= first && selectedPosition <= last) {
                ImageView iv = itemView.videoImage;
                int[] location = new int[2];
                iv.getLocationInWindow(location);
                rootLayoutParams.leftMargin = 0;
                if(topView != null){
                    rootLayoutParams.topMargin = location[1] - barHeight - topView.getHeight();
                }else{
                    rootLayoutParams.topMargin = location[1] - barHeight;
                }

                rootLayoutParams.height = iv.getHeight();
                rootLayoutParams.width = iv.getWidth();
                rLayout.setLayoutParams(rootLayoutParams);
                rLayout.setVisibility(View.VISIBLE);

                // Showing the controller here does not restart playback; it only clears the paused
                // mark set when the row left the screen.
                if (isPause) {
                    controller.show();
                    isPause = false;
                }
            } else {
                textureView.pause();
                isPause = true;
                controller.hide();
                rLayout.setVisibility(View.GONE);
            }
        } else {
            // When nothing is playing, the layer is always hidden.
            rLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Saved by pauseVideo and applied on the next onPrepared, but only when isResume is set.
     */
    int playPosition = 0;
    boolean isResume = false;
    
    public void pauseVideo() {
        playPosition = textureView.getCurrentPosition();
        textureView.pause();
        isPause = true;
        controller.hide();
        // Shows the loading cover over the row while paused.
        showLoading();
    }

    /**
     * Does not start playback itself; it marks isResume so the next onPrepared seeks back to
     * playPosition.
     */
    public void resumeVideo() {
        if (isPause) {
            controller.show();
            isPause = false;
            isResume = true;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each touch-down flips the controller's visibility.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            if(isShowing){
                controller.hide();
            }else{
                controller.show();
            }
        }
        // Returning false lets the touch pass on to other handlers.
        return false;
    }

    @Override
    public void onHeaderScrollListener(int value) {
        if (!isfull) {
            updateCover();
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // When the screen turns on, the loading image and black mask are cleared.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                Log.e(tag, "ACTION_SCREEN_ON");
                hideLoading();
                iv_black.setVisibility(View.GONE);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                Log.e(tag, "ACTION_SCREEN_OFF");
            }
        }
    };

    @Override
    public void onPrepared(MediaPlayer mp) {

        // The seek happens only for a resumed video, and the flag is cleared so a later prepare
        // starts from the beginning.
        if (isResume) {
            textureView.seekTo(playPosition);
            isResume = false;
        }
        // hide the loading views a second after preparation
        handler.sendMessageDelayed(Message.obtain(), 1000);
    }
    /**
     * Created with no Looper argument, so it runs on the thread that built this manager; every
     * message, whatever its contents, hides the loading image and the black mask.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            iv_black.setVisibility(View.GONE);
        }
    };

    @Override
    public void onReStartListener() {
        isPlaying = true;
    }

}
