/*
 * Shares a web page with an image, title and summary to QQ through the Tencent SDK. onCreate
 * creates the Tencent instance, builds the share request from the launching Intent's extras, and
 * then calls finish right away. The IUiListener callbacks also call finish. onActivityResult
 * forwards results to Tencent.onActivityResultData with this activity as the listener.
 */
package com.evrovan.paparazzi.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 分享到QQ
 * 
 */
public class QQShareActivity extends BaseActivity implements IUiListener {

    private Tencent mTencent;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTencentApi();
        doShare(getIntent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the SDK, which reports back through onComplete, onError or
        // onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    private void initTencentApi() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onComplete(Object response) {
        finish();
    }

    @Override
    public void onError(UiError arg0) {
        finish();
    }

    /**
     * 根据Intent中的参数分享到QQ
     */
    public void doShare(Intent intent) {

    	// Each value is read only if its extra is present; a null intent or a missing extra leaves
    	// it null, and null is put into the bundle as is.
    	String webpageUrl = null;
        String imageUrl = null;
        String title = null;
        String description = null;

        if (intent != null) {

            if (intent.hasExtra(Constants.INTENT_KEY_WEBPAGE_URL)) {
                webpageUrl = intent.getStringExtra(Constants.INTENT_KEY_WEBPAGE_URL);
            }

            if (intent.hasExtra(Constants.INTENT_KEY_IMAGE_URL)) {
                imageUrl = intent.getStringExtra(Constants.INTENT_KEY_IMAGE_URL);
            }

            if (intent.hasExtra(Constants.INTENT_KEY_TITLE)) {
                title = intent.getStringExtra(Constants.INTENT_KEY_TITLE);
            }

            if (intent.hasExtra(Constants.INTENT_KEY_DESCRIPTION)) {
                description = intent.getStringExtra(Constants.INTENT_KEY_DESCRIPTION);
            }
        }

        // 默认分享类型，目前是图文分享
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        // 分享内容
        if (!TextUtils.isEmpty(description) && description.length() > 40) {
            // The summary is cut to its first 40 characters, so a 55-character description keeps
            // 40; isEmpty also guards against null.
            description = description.substring(0, 40);
        }
        params.putString("summary", description);
        params.putString("targetUrl", webpageUrl);
        // 分享的图片
        params.putString("imageUrl", imageUrl);
        // 标识该消息的来源应用，值为应用名称
        params.putString("appName", getResources().getString(R.string.app_name));
        // This activity serves as both the calling activity and the result listener.
        mTencent.shareToQQ(this, params, this);
    }
}
