/*
 * A title bar that inflates a layout holding a title text, left and right image buttons and a
 * title image into itself. Each constructor calls init first, which inflates the layout and finds
 * the child views, so XML attributes can only be applied after it. Clicks on either button go to
 * one optional TitleClickListener; when none is set, clicks do nothing.
 */
package com.evrovan.paparazzi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.paparazzi.R;

public class TitleView extends RelativeLayout {
	protected ImageView mBtn_left;
	protected ImageView mBtn_right;
	protected TextView mTitleText;
	protected Context mContext;
	private ImageView mTitle_img;

	public interface TitleClickListener {
		public void onLeftBtnClicked();

		public void onRightBtnClicked();
	}

	/**
	 * Null until setOnTitleClickListener is called. Both click handlers read it at click time, so
	 * it can be set or replaced after construction.
	 */
	TitleClickListener mTitleClickListener;

	public TitleView(Context context) {
		super(context);
		init(context);
	}

	public TitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		// The attributes are read by index 0, 1 and 2, so they follow the order declared in the
		// TitleView styleable. When an attribute is absent, its button stays hidden.
		TypedArray arrayType = context.obtainStyledAttributes(attrs,
				R.styleable.TitleView);
		boolean showLeft = arrayType.getBoolean(0, false);
		showLeft(showLeft);
		boolean showRight = arrayType.getBoolean(1, false);
		showRight(showRight);
		// A missing title attribute gives null, which setTitleText shows as the app name.
		String t = arrayType.getString(2);
		this.setTitleText(t);
		arrayType.recycle();
	}

	private void init(final Context context) {
		// attachToRoot true adds the inflated children to this layout, so the findViewById calls
		// below search them.
		LayoutInflater.from(context).inflate(R.layout.title_view_layout, this,
				true);
		this.mContext = context;
		mTitleText = (TextView) findViewById(R.id.title_text);
		mBtn_left = (ImageView) findViewById(R.id.btn_left);
		mBtn_right = (ImageView) findViewById(R.id.btn_right);
		mTitle_img = (ImageView) findViewById(R.id.title_img);
		mBtn_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTitleClickListener != null) {
					mTitleClickListener.onLeftBtnClicked();
				}
			}
		});
		mBtn_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTitleClickListener != null) {
					mTitleClickListener.onRightBtnClicked();
				}
			}
		});
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden button takes no space in the layout. A null view is
	 * ignored.
	 */
	private void showSth(boolean show, View view) {
		if (view == null) {
			return;
		}
		if (show) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.GONE);
		}
	}

	public void showRight(boolean show) {
		showSth(show, mBtn_right);
	}

	public void showLeft(boolean show) {
		showSth(show, mBtn_left);
	}

	public void setTitleText(String text) {
		if (mTitleText != null) {
			// Both null and "" fall back to the app_name string resource.
			if (TextUtils.isEmpty(text)) {
				mTitleText.setText(R.string.app_name);
			} else {
				mTitleText.setText(text);
			}
		}
	}

	public void setOnTitleClickListener(TitleClickListener titleClickListener) {
		this.mTitleClickListener = titleClickListener;
	}

	public void setTitleBackgroundResource(int resId) {
		if (mTitle_img != null) {
			mTitle_img.setBackgroundResource(resId);
		}
	}
}
