/*
 * Shows items that have a picture: it inflates the image layout and, after the base binding, fills
 * the title, body text, thumbnail and multi-image marker according to the item's page_type string.
 * The row itself is registered as a click listener, so onClick first lets the base handle the
 * buttons. A click on the row then opens DetailActivity for page type 6, or ShowBigImageActivity
 * for types 2 and 4 when a second picture has a big URL. setOpenDetail uses that same
 * second-picture test, so the marker matches what a tap on the row does.
 */
package com.evrovan.paparazzi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.activities.DetailActivity;
import com.evrovan.paparazzi.activities.MainActivity;
import com.evrovan.paparazzi.activities.ShowBigImageActivity;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.pojo.Pic;
import com.evrovan.paparazzi.util.CLog;

import javax.annotation.Nullable;

public class ItemViewWithImage extends ItemView implements View.OnClickListener {

	private static final String tag = "ItemViewWithImage";

	public ItemViewWithImage(Context context) {
		super(context);
	}

	public ItemViewWithImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemViewWithImage(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * These fields have no initializers because initViews assigns them from inside the superclass
	 * constructor; an initializer here would run afterwards and reset them to null.
	 */
	protected TextView mTvText1;
	protected SimpleDraweeView mSdvThumbnail;
	protected ImageView mIvGifTip;
	protected ImageView mIvOpenDetailCover;
	protected TextView mIvOpenDetail;
	protected TextView mTvText2;
	@Override
	public void initViews(Context mContext) {
		// Assigned here because the base class relies on initViews to set it.
		this.mContext = mContext;
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.main_list_item_longtext_image, this, true);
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
        mSdvThumbnail = (SimpleDraweeView) findViewById(R.id.sdv_thumbnail);
        mIvGifTip = (ImageView) findViewById(R.id.iv_gif_tip);
        mIvOpenDetailCover = (ImageView) findViewById(R.id.iv_open_detail_cover);
        mIvOpenDetail = (TextView) findViewById(R.id.iv_open_detail);
        mTvText2 = (TextView) findViewById(R.id.tv_text_2);
        
        // Routes clicks on the whole row to this class's onClick.
        setOnClickListener(this);
	}

	
	@Override
	public void setData(Item data, int position) {
		super.setData(data, position);
		String page_type = data == null ? null : data.getPage_type();
		// A null item or one without page_type keeps the previous item's text and image, since
		// only the base binding ran.
		if (data == null || TextUtils.isEmpty(page_type)) {
			CLog.e(tag, "data为空或者非法的pageType");
			return;
		}

		setText1(data, page_type);
		setText2(data, page_type);
		setThumbnail(data, page_type);
		setOpenDetail(data, page_type);
	}
	
	/**
	 * 设置text1
	 * @param data
	 * @param page_type
	 */
	private void setText1(Item data, String page_type) {
		// Types 6 and 4 show the name and type 2 hides it; any other type leaves the view as the
		// last bound item left it.
		if (mTvText1 != null) {
			if (page_type.equals("6") || page_type.equals("4")) {
				mTvText1.setVisibility(View.VISIBLE);
				mTvText1.setText(data.getName());
			} else if (page_type.equals("2")) {
				mTvText1.setVisibility(GONE);
			}
		}
	}
	
	/**
	 * 设置text2
	 * @param data
	 * @param page_type
	 */
	private void setText2(Item data, String page_type) {
		if (mTvText2 != null) {
			// Body text appears only for type 6 with non-empty content; every other case hides it.
			if (page_type.equals("6")) {
				if (!TextUtils.isEmpty(data.getContent())) {
					mTvText2.setVisibility(View.VISIBLE);
					mTvText2.setText(data.getContent());
				} else {
					mTvText2.setVisibility(View.GONE);
				}
			}  else {
				mTvText2.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置缩略图，并根据是否为gif设置gif标识
	 * @param data
	 * @param page_type
	 */
	private void setThumbnail(Item data, String page_type) {
		if (mSdvThumbnail != null) {
			// Cleared first so a recycled row doesn't keep the previous gif marker. With no pics
			// the previous item's image is dropped before returning.
			setGifTip(false);
			Pic[] pics = data.getPics();
			if (pics == null || pics.length <= 0) {
				mSdvThumbnail.setController(null);
				return;
			}
			// Only the first picture is used for the thumbnail.
			String thumbnailUrl = pics[0].getSmall_url();
			
			
			String width = pics[0].getWidth();
	        String height = pics[0].getHeight();
	        
	        int widthInt;
	        int heightInt;
	        
	        // Missing or non-numeric sizes fall back to 100 by 100, which gives a ratio of 1.
	        try {
			widthInt = Integer.parseInt(width);
		    heightInt = Integer.parseInt(height);
		} catch (Exception e) {
			e.printStackTrace();
			widthInt = 100;
			heightInt = 100;
		}
	        
			// Fresco passes a non-null Animatable only for animated images, so that serves as the
			// gif test; the tip shows and playback starts at once.
			ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
		            @Override
		            public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo, @Nullable Animatable anim) {
		                if (anim != null) {
		                    // 适用于gif播放
		                	setGifTip(true);
		                    anim.start();
		                } else {
		                	CLog.e(tag, "not gif");
		                	setGifTip(false);
		                }

		            }
		        };
			Uri uri = Uri.parse(thumbnailUrl);
			// For example, "640" by "480" gives 640/480 ≈ 1.33. A zero size gives the fallback
			// ratio of 1.
			mSdvThumbnail.setAspectRatio(widthInt > 0 && heightInt > 0
					? (float)widthInt/(float)heightInt : 1f);
			// With tap-to-retry, a failed load can be retried by tapping the image; the listener
			// above sets the gif tip when the final image arrives.
			DraweeController controller = Fresco.newDraweeControllerBuilder()
		                .setUri(uri)
		                .setTapToRetryEnabled(true)
		                .setControllerListener(controllerListener)
		                .build();

			mSdvThumbnail.setController(controller);
		}
	}

	private String getImageType(String url){  
		String type = "";  
		if(url.endsWith(".gif") || url.endsWith(".GIF")){
			type = "gif";
		}
		return type;  
	}  
	
	/**
	 * 设置多图标识
	 * @param data
	 * @param page_type
	 */
	private void setOpenDetail(Item data, String page_type) {
		Pic[] pics = data.getPics();
		// The marker shows when a second picture has a big URL or the type is 6; otherwise it goes
		// INVISIBLE, keeping its space, and is disabled.
		if ((pics != null && pics.length > 1 && !TextUtils.isEmpty(pics[1]
				.getBig_url()))
				|| page_type.equals("6")) {
			mIvOpenDetailCover.setVisibility(VISIBLE);
			mIvOpenDetail.setVisibility(VISIBLE);
			mIvOpenDetailCover.setEnabled(true);
			mIvOpenDetail.setEnabled(true);
		} else {
			mIvOpenDetailCover.setVisibility(INVISIBLE);
			mIvOpenDetail.setVisibility(INVISIBLE);
			mIvOpenDetailCover.setEnabled(false);
			mIvOpenDetail.setEnabled(false);
		}
	}
	
	/**
	 * 设置gif标识
	 * @param isGif
	 */
	private void setGifTip(boolean isGif) {
		if (isGif) {
			mIvGifTip.setVisibility(VISIBLE);
		} else {
			mIvGifTip.setVisibility(INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Base handling runs first for the buttons; the instanceof test below limits the rest to
		// clicks on the row itself.
		super.onClick(v);
		if(data==null ){
			return ;
		}
		if (v instanceof ItemViewWithImage) {
			String page_type = data.getPage_type();
			CLog.e(tag, "pagetype="+page_type);
			CLog.e(tag, "pagetype="+data.toString());
			if (!TextUtils.isEmpty(page_type)) {
				if (page_type.equals("6")) {
					// 打开detail界面
					Intent intent = new Intent();
					intent.setClass(mContext, DetailActivity.class);
					intent.putExtra(Constants.INTENT_KEY_DETAIL_URL,
							data.getDetail_url());
					mContext.startActivity(intent);
				} else if (page_type.equals("2")
						|| page_type.equals("4")) {
					// 打开图片放大页
					Pic[] pics = data.getPics();
					// Same test as setOpenDetail, so a tap on a row with one picture only records
					// the Stat event.
					if (pics != null && pics.length > 1
							&& !TextUtils.isEmpty(pics[1].getBig_url())) {
						Intent intent = new Intent();
						intent.setClass(mContext, ShowBigImageActivity.class);
						Bundle mBundle = new Bundle();
						mBundle.putSerializable(
								Constants.INTENT_KEY_ACTION_DATA,  data);
						intent.putExtras(mBundle);
						mContext.startActivity(intent);
					}

				}
			}
			// Recorded for every click on the row, including ones that opened nothing.
			if (mContext instanceof MainActivity) {
				Stat.getInstance().pageButton(mContext.getString(R.string.main_page), mContext.getString(R.string.stat_image));
			} else {
				Stat.getInstance().pageButton(mContext.getString(R.string.person_page), mContext.getString(R.string.stat_image));
			}
		}
	}
	
}
