/*
 * Shows a share panel for an item passed in the launching intent, with three share buttons, a
 * cancel button and a tappable background. onCreate reads the item into the share fields, binds
 * the views and then slides the panel in. That order matters because initViews sets mContext,
 * which initAnim and quit use to load animations. Back, cancel, a background tap and every share
 * all end in quit, which slides the panel out and finishes only when that animation ends. Each
 * share also saves a share record for the item through DBManager.
 */
package com.evrovan.paparazzi.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.pojo.Pic;
import com.evrovan.paparazzi.share.ShareUtils;
import com.evrovan.paparazzi.util.CLog;

public class ShareActivity extends BaseActivity {

    protected Button mShareToCircle;
    protected Button mShareToFirends;
    protected Button mShareToQq;
    protected Button mCancelShare;
    protected RelativeLayout mShareAll;
    protected LinearLayout mShareContent;
    protected Context mContext;
    /**
     * Deserialized item from the intent; if the extra is missing it stays null, every share field
     * stays null, and those nulls are what the ShareUtils calls and saveShareRecord receive.
     */
    private Item data;
    private String imageUrl;
    private String title;
    private String description;
    String webpageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        initData(getIntent());
        initViews();
        initAnim();
        Stat.getInstance().pageShow(getString(R.string.share_page));
    }

    /**
     * Link comes from share_url, and the image from the first picture's small_url only when that
     * is non-empty. Title and description come from name and content, each falling back to
     * share_default_text when empty; for example, name "" and content "x" give the default title
     * and the description "x".
     */
    private void initData(Intent intent) {
        data = (Item) intent.getSerializableExtra(Constants.INTENT_KEY_ACTION_DATA);
        if (data != null) {
            webpageUrl = data.getShare_url();
            if (data.getPics() != null && data.getPics().length > 0) {
                Pic pic = data.getPics()[0];
                if (pic != null && !TextUtils.isEmpty(pic.getSmall_url())) {
                    imageUrl = pic.getSmall_url();
                    CLog.e("分享", "图片url=" + imageUrl);
                }
            }
            String name = data.getName();
            if (!TextUtils.isEmpty(name)) {
                title = name;
            } else {
                title = getString(R.string.share_default_text);
            }

            String content = data.getContent();
            if (!TextUtils.isEmpty(content)) {
                description = content;
            } else {
                this.description = getString(R.string.share_default_text);
            }
        }
    }

    /**
     * Must run after initViews, because both mContext and mShareContent are null until it assigns
     * them.
     */
    private void initAnim() {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.push_down_in);
        mShareContent.startAnimation(anim);
    }

    /**
     * Shared by the cancel button and the full-screen background; it starts the exit animation
     * first and then records the stat event.
     */
    View.OnClickListener quit = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            quit();
            Stat.getInstance().pageButton(getString(R.string.share_page), getString(R.string.stat_quit));
        }
    };

    /**
     * finish is deferred to onAnimationEnd so the push-down-out animation plays in full;
     * overridePendingTransition right after finish swaps the default window transition for a fade.
     */
    protected void quit() {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.push_down_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        mShareContent.startAnimation(anim);
    }

    /**
     * Routes back through quit instead of the default finish so the panel animates out the same
     * way.
     */
    @Override
    public void onBackPressed() {
        quit();
    }

    private void initViews() {
        mContext = this;
        mShareAll = (RelativeLayout) findViewById(R.id.share_all);
        mShareContent = (LinearLayout) findViewById(R.id.share_content);
        // Swallow clicks on the panel so they don't reach the dismissing background
        mShareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mShareToCircle = (Button) findViewById(R.id.share_to_circle);
        mShareToFirends = (Button) findViewById(R.id.share_to_firends);
        mShareToQq = (Button) findViewById(R.id.share_to_qq);
        mCancelShare = (Button) findViewById(R.id.cancel_share);
        mShareToCircle.setOnClickListener(mOnBtnClickListener);
        mShareToFirends.setOnClickListener(mOnBtnClickListener);
        mShareToQq.setOnClickListener(mOnBtnClickListener);
        mCancelShare.setOnClickListener(quit);
        mShareAll.setOnClickListener(quit);
    }

    /**
     * All three share buttons use this listener; each case calls ShareUtils, stores the share
     * record and starts quit. The two shareToWeixinCircle buttons differ only in the final
     * boolean, and only those two log a share stat.
     */
    protected View.OnClickListener mOnBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CLog.e("share", "webpageUrl=" + webpageUrl + ",imageUrl=" + imageUrl + ",title=" + title + ",description" + description);
            switch (v.getId()) {
                case R.id.share_to_circle:
                    ShareUtils.shareToWeixinCircle(ShareActivity.this, webpageUrl, imageUrl, title, description, true);
                    DBManager.getInstance().saveShareRecord(data);
                    quit();
                    Stat.getInstance().share(getString(R.string.stat_circle));
                    break;
                case R.id.share_to_firends:
                    ShareUtils.shareToWeixinCircle(ShareActivity.this, webpageUrl, imageUrl, title, description, false);
                    DBManager.getInstance().saveShareRecord(data);
                    quit();
                    Stat.getInstance().share(getString(R.string.stat_friend));
                    break;
                case R.id.share_to_qq:
                    ShareUtils.shareToQQ(ShareActivity.this, webpageUrl, imageUrl, title, description);
                    DBManager.getInstance().saveShareRecord(data);

                    quit();
                    break;
                default:
                    break;
            }

        }
    };
}
