/*
 * Builds one list row for a video item. It inflates the video row layout, finds the shared action
 * widgets kept by ItemView plus its own caption, thumbnail and play button, and redraws them on
 * each setData. setData lets the base class bind first, then sets the caption and thumbnail only
 * when the item has a page_type. A tap on the play button goes to the VideoViewListener given
 * through setListener, and is then counted as a stat event for the current page.
 */
package com.evrovan.paparazzi.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.activities.MainActivity;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.listener.VideoViewListener;
import com.evrovan.paparazzi.pojo.Pic;
import com.evrovan.paparazzi.util.CLog;
import com.evrovan.paparazzi.util.ToastUtil;

public class ItemViewWithVideo extends ItemView implements View.OnClickListener {

    private static final String tag = "ItemViewWithVideo";

    /**
     * Caption view; setText1 leaves it alone while it is null.
     */
    protected TextView mTvText1;
    public SimpleDraweeView videoImage;
    public ImageView mVideoPlayButton;

    public String url;
    /**
     * Set by the adapter on every bind; onClick calls it directly, so it has to be set before the
     * play button can be tapped.
     */
    public VideoViewListener listener;

    public ItemViewWithVideo(Context context) {
        super(context);
    }

    public ItemViewWithVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewWithVideo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    void initViews(Context mContext) {
        // Kept for the toast and for choosing the stat page in onClick.
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the inflated widgets its children, so the findViewById
        // calls below look them up on this row.
        inflater.inflate(R.layout.main_list_item_video, this, true);
        mLlAgreeRoot = (LinearLayout) findViewById(R.id.ll_agree_root);
        mTvAgreeCount = (TextView) findViewById(R.id.tv_agree_count);
        mIvAgreeIcon = (ImageView) findViewById(R.id.iv_agree_icon);
        mLlHateRoot = (LinearLayout) findViewById(R.id.ll_hate_root);
        mTvHateCount = (TextView) findViewById(R.id.tv_hate_count);
        mIvHateIcon = (ImageView) findViewById(R.id.iv_hate_icon);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mIvCollect = (ImageView) findViewById(R.id.iv_collect);
        mTvContentType = (TextView) findViewById(R.id.tv_content_type);
        mTvText1 = (TextView) findViewById(R.id.tv_text_1);
        videoImage = (SimpleDraweeView) findViewById(R.id.video_img);
        mVideoPlayButton = (ImageView) findViewById(R.id.iv_video_play);

        // Only the play button is wired here; taps on the thumbnail itself are not handled by this
        // class.
        mVideoPlayButton.setOnClickListener(this);
    }

    @Override
    public void setData(Item data, int position) {
        super.setData(data, position);
        // With a null item or an empty page_type, neither caption nor thumbnail is touched, so a
        // recycled row keeps what it showed before.
        String page_type = data == null ? null : data.getPage_type();
        if (data != null && !TextUtils.isEmpty(page_type)) {
            setText1(data, page_type);
            setThumbnail(data, page_type);
        } else {
            CLog.e(tag, "data非法或者page_type非法");
        }
    }

    public void setListener(VideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * 设置缩略图
     *
     * @param data
     * @param page_type
     */
    private void setThumbnail(Item data, String page_type) {
        Pic[] pics = data.getPics();
        if (pics != null && pics.length > 0) {
            // Only the first picture is used. With no pictures, the previous item's image is
            // dropped.
            String thumbnailUrl = pics[0].getSmall_url();
            String width = pics[0].getWidth();
            String height = pics[0].getHeight();
            int widthInt;
            int heightInt;
            try {
                // A null or non-numeric size makes parseInt throw, and both sides fall back to
                // 100, which gives a ratio of 1.0.
                widthInt = Integer.parseInt(width);
                heightInt = Integer.parseInt(height);
            } catch (Exception e) {
                e.printStackTrace();
                widthInt = 100;
                heightInt = 100;
            }
            // For example, "640" and "360" give 640 / 360.0 ≈ 1.78. A zero size gives 1.0 too.
            float aspectRatio = widthInt > 0 && heightInt > 0 ? widthInt / (float) heightInt : 1f;
            // The drawee view derives one side from the other using this ratio, so the row keeps
            // the video's shape before the image has loaded.
            videoImage.setAspectRatio(aspectRatio);
            Uri uri = Uri.parse(thumbnailUrl);
            videoImage.setImageURI(uri);
        } else {
            videoImage.setController(null);
        }
    }

    /**
     * 功能:设置text1的文字内容，如果page_type为3则没有text1
     *
     * @param data
     * @param page_type
     */
    private void setText1(Item data, String page_type) {
        if (mTvText1 != null) {
            // Any other page_type only logs, leaving the caption's visibility and text as a
            // recycled row last had them.
            if (page_type.equals("3")) {
                //视频无文字
                mTvText1.setVisibility(GONE);
            } else if (page_type.equals("5")) {
                //视频+文字
                mTvText1.setVisibility(VISIBLE);
                mTvText1.setText(data.getName());
            } else {
                CLog.e(tag, "page_type非法");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (data != null) {
            switch (v.getId()) {
                case R.id.iv_video_play:
                    // Called before the URL check, so the listener learns which row was picked
                    // even when there is nothing to play.
                    listener.getSelectVideoItem(position, this);
                    CLog.e(tag, "url:" + data.getVideo_url());
                    if (!TextUtils.isEmpty(data.getVideo_url())) {
                        listener.startVideoPlay(data.getVideo_url());
                    } else {
                        ToastUtil.showCustomToast(mContext, "这个视频不存在！").show();
                    }
                    //统计，如果当前页面是MainActivity
                    if (mContext instanceof MainActivity) {
                        Stat.getInstance().pageButton(mContext.getString(R.string.main_page), mContext.getString(R.string.stat_video));
                    } else {
                        //否则，就是在个人中心页面
                        Stat.getInstance().pageButton(mContext.getString(R.string.person_page), mContext.getString(R.string.stat_video));
                    }
                    break;
            }
        }
    }
}
