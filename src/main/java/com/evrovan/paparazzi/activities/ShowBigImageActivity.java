/*
 * Shows the second picture of an item passed in the intent at full size, loading its big_url
 * through Fresco and sizing the view from that picture's width-to-height ratio. Fresco's
 * controller listener only posts DATA_OK or SHOW_ERROR_PAGE to mHandler, and handleMessage hides
 * the progress bar and, on failure, reveals the error layout. Reload hides the error, shows
 * progress and reruns initData to build a new controller. Tapping the image or the return icon
 * finishes the activity, and onDestroy clears queued messages and nulls the handler so late
 * callbacks post nothing.
 */
package com.evrovan.paparazzi.activities;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.pojo.Pic;

import javax.annotation.Nullable;

public class ShowBigImageActivity extends BaseActivity implements View.OnClickListener {
    protected Context mContext;
    protected static final String tag = "ShowBigImageActivity";
    protected ProgressBar mLoadMoreProgressBar;
    protected SimpleDraweeView mSdvBigImage;
    protected ScrollView mMainBox;

    private RelativeLayout error;
    private Button reload;
    private ImageView mIvReturn;
    private Item data;

    /**
     * What-codes posted by the Fresco listener and dispatched in handleMessage.
     */
    private static final int DATA_OK = 0;
    private static final int SHOW_ERROR_PAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        initViews();
        initData();
    }

    private void initViews() {
        this.mContext = this;
        mMainBox = (ScrollView) findViewById(R.id.main_box);
        mSdvBigImage = (SimpleDraweeView) findViewById(R.id.sdv_big_image);
        mLoadMoreProgressBar = (ProgressBar) findViewById(R.id.load_more_progressBar);

        error = (RelativeLayout) findViewById(R.id.error);
        // Starts with the error layout hidden; hideErrorPage acts only when it is VISIBLE, so a
        // layout that is GONE stays GONE.
        hideErrorPage();
        reload = (Button) findViewById(R.id.reload);
        mIvReturn = (ImageView) findViewById(R.id.iv_return);
        reload.setOnClickListener(this);
        mIvReturn.setOnClickListener(this);
        mSdvBigImage.setOnClickListener(this);
    }

    /**
     * Returns without loading when the extra is missing or there are fewer than two pictures, so
     * in that case no message is ever posted and the progress bar is left as it was.
     */
    private void initData() {

        data = (Item) getIntent().getSerializableExtra(Constants.INTENT_KEY_ACTION_DATA);
        if (data != null) {
            Pic[] pics = data.getPics();
            // The big image is the second picture; nothing to show without it
            if (pics == null || pics.length <= 1) {
                return;
            }
            String big_url = pics[1].getBig_url();


            // Width and height arrive as strings; a null or non-numeric value makes parseInt
            // throw, and both fall back to 100, giving an aspect ratio of 1.0.
            String width = pics[1].getWidth();
            String height = pics[1].getHeight();
            int widthInt;
            int heightInt;
            try {
                widthInt = Integer.parseInt(width);
                heightInt = Integer.parseInt(height);
            } catch (Exception e) {
                e.printStackTrace();
                widthInt = 100;
                heightInt = 100;
            }

            // Because the earlier return already handled a null or short array, only an empty
            // big_url can skip loading here.
            if (pics != null && pics.length > 1 && !TextUtils.isEmpty(big_url)) {
                Uri uri = Uri.parse(big_url);
                ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        sendEmptyMsg(DATA_OK);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        Log.e(tag, "Error loading id=" + id + ",throwable=" + throwable.getMessage());
                        sendEmptyMsg(SHOW_ERROR_PAGE);
                    }
                };
                // The ratio is width divided by height, so 640 and 480 give 1.333, and Fresco then
                // sets the view's height to its width divided by 1.333.
                mSdvBigImage.setAspectRatio((float) widthInt / heightInt);
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setControllerListener(controllerListener)
                        .build();
                mSdvBigImage.setController(controller);
            }
        }
    }

    protected void hideLoading() {
        if (mLoadMoreProgressBar != null) {
            if (mLoadMoreProgressBar.getVisibility() == View.VISIBLE) {
                mLoadMoreProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each show or hide helper changes visibility only from its exact opposite state (VISIBLE or
     * INVISIBLE), so a view set GONE elsewhere is left untouched.
     */
    private void showLoading() {
        if (mLoadMoreProgressBar != null) {
            if (mLoadMoreProgressBar.getVisibility() == View.INVISIBLE) {
                mLoadMoreProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showErrorPage() {
        if (error != null) {
            if (error.getVisibility() == View.INVISIBLE) {
                error.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideErrorPage() {
        if (error != null) {
            if (error.getVisibility() == View.VISIBLE) {
                error.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A Handler built with no Looper binds to the thread constructing the activity, the main
     * thread, so the view changes in handleMessage run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_OK:
                    hideLoading();
                    break;
                case SHOW_ERROR_PAGE:
                    hideLoading();
                    showErrorPage();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.sdv_big_image:
                finish();
                break;
            // Clears the error and shows progress before reloading, so the listener's next message
            // has a visible progress bar to hide.
            case R.id.reload:
                hideErrorPage();
                showLoading();
                initData();
                break;
            default:
                break;
        }
    }

    private void sendMsg(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    private void sendEmptyMsg(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and nulling the field makes sendEmptyMsg a no-op for any Fresco
        // callback that arrives after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
