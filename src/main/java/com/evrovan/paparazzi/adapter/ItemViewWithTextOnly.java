/*
 * Shows text-only items: it inflates the plain layout, lets the base class bind category, vote and
 * collect state, then puts the item's name in the single text view. It never registers the row
 * itself as a click listener, so only the base buttons react to taps.
 */
package com.evrovan.paparazzi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.db.gen.Item;

public class ItemViewWithTextOnly extends ItemView implements View.OnClickListener {
	
	public ItemViewWithTextOnly(Context context) {
		super(context);
	}

	public ItemViewWithTextOnly(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemViewWithTextOnly(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * No initializer, since initViews assigns it during the superclass constructor and an
	 * initializer would reset it afterwards.
	 */
	private TextView mTvText1;
	
	@Override
	void initViews(Context mContext) {
		this.mContext = mContext;
		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.main_list_item_text_only, this, true);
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
	}

	public void setData(Item data, int position) {
		super.setData(data, position);
		String page_type = data == null ? null : data.getPage_type();
		// Null data or an empty page_type stops after the base binding, leaving the previous name
		// on a recycled row.
		if (data == null || TextUtils.isEmpty(page_type)) {
			return;
		}
		setText1(data, page_type);
				
	}
	
	private void setText1(Item data, String page_type) {
		if (mTvText1 != null) {
			mTvText1.setVisibility(VISIBLE);
			mTvText1.setText(data.getName());
		}
	}
	
	
}
