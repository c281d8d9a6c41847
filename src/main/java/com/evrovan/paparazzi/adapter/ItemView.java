/*
 * Binds one list row to an Item and handles its vote, collect and share buttons, while subclasses
 * supply the row's body layout. Every constructor runs init, which calls the subclass's initViews
 * before initListeners, so initViews must fill the four clickable fields and mContext. setData
 * stores the item and redraws category, vote and collect state. onClick changes that same Item,
 * writes it through DBManager, sends it through API with the shared callback, and animates the
 * icon, whose end listener redraws the state. Outside MainActivity each change is also posted on
 * EventBus as an Operation, and each button click reports a Stat event under the page name.
 */
package com.evrovan.paparazzi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.Stat;
import com.evrovan.paparazzi.activities.MainActivity;
import com.evrovan.paparazzi.activities.ShareActivity;
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.net.API;
import com.evrovan.paparazzi.net.APICallback;
import com.evrovan.paparazzi.net.HttpJob;
import com.evrovan.paparazzi.pojo.OpStatus;
import com.evrovan.paparazzi.pojo.Operation;
import com.evrovan.paparazzi.util.CLog;
import com.evrovan.paparazzi.util.ToastUtil;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.platformtools.NetStatusUtil;

import java.io.Reader;

import org.simple.eventbus.EventBus;

public abstract class ItemView extends LinearLayout implements View.OnClickListener {

	/**
	 * The bound item, null until setData, and each click handler returns early while it is null.
	 * Buttons mutate this same object, so any other holder of the reference sees the new flags.
	 */
	protected Item data;
	/**
	 * Never assigned in this class; each subclass's initViews sets it, and it decides both the
	 * Stat page name and whether Operations are posted.
	 */
	protected Context mContext;
	protected int position;
	public int getPosition() {
		return position;
	}

	protected LinearLayout mLlAgreeRoot;
	protected LinearLayout mLlHateRoot;
	protected TextView mTvAgreeCount;
	protected ImageView mIvAgreeIcon;
	protected TextView mTvHateCount;
	protected ImageView mIvHateIcon;
	protected TextView mTvContentType;
	protected ImageView mIvShare;
	protected ImageView mIvCollect;

	public ItemView(Context context) {
		super(context);
		init(context);
	}

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Runs from every constructor; the AbsListView params give the row full width inside a list,
	 * and initListeners must come after initViews because it dereferences the fields initViews
	 * assigns.
	 */
	void init(Context mContext) {
		setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		setOrientation(LinearLayout.VERTICAL);
		initViews(mContext);
		initListeners();
	}

	abstract void initViews(Context mContext);

	protected void initListeners() {
		mLlAgreeRoot.setOnClickListener(this);
		mLlHateRoot.setOnClickListener(this);

		mIvShare.setOnClickListener(this);
		mIvCollect.setOnClickListener(this);
	}

	public void setData(Item data, int position) {
		this.data = data;
		this.position = position;
		// With null data only the fields change, and the widgets keep whatever the previous item
		// drew.
		if (data != null) {
			setTag(data.getKey_id());
			// Any exception is printed and swallowed, so a malformed item skips the remaining UI
			// updates instead of crashing the list.
			try {
				String[] cate_list = data.getCate_list();
				// Only the first category picks the icon and label; an empty array gets the same
				// default label as an empty first entry does in setContentTypeByCate.
				if(cate_list != null && cate_list.length >= 1) {
					String cate = cate_list[0];
					setContentTypeByCate(cate);
				} else {
					setDrawableLeft(mTvContentType,R.drawable.icon_content_type);
					mTvContentType.setText("狗仔来报");
				}
				setAgreeUI(data.isAgreed());
				setHateUI(data.isHated());
				setCollectedUI(data.isCollected());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Maps the four known category names to their icons; any other non-empty name keeps the
	 * generic icon but still shows its own text.
	 */
	private void setContentTypeByCate(String cate) {
		if (!TextUtils.isEmpty(cate)) {
			if (cate.equals("新闻热点")) {
				setDrawableLeft(mTvContentType,R.drawable.icon_cate_dashiyouliao);
			} else if (cate.equals("深扒解密")) {
				setDrawableLeft(mTvContentType,R.drawable.icon_cate_shenbajiemi);
			} else if (cate.equals("搞笑段子")) {
				setDrawableLeft(mTvContentType,R.drawable.icon_cate_zhichuoxiaodian);
			} else if (cate.equals("精彩视频")) {
				setDrawableLeft(mTvContentType,R.drawable.icon_cate_gaoxiaoshipin);
			} else {
				setDrawableLeft(mTvContentType,R.drawable.icon_content_type);
			}
			mTvContentType.setText(cate);
		} else {
			//没有分类时，显示默认
			setDrawableLeft(mTvContentType,R.drawable.icon_content_type);
			mTvContentType.setText("狗仔来报");
		}
	}

	private void setCollectedUI(boolean isCollected) {
		if (mIvCollect != null) {
			mIvCollect.setImageResource(isCollected ? R.drawable.icon_collect_selected
					: R.drawable.icon_collect_unselect);
		}

	}

	private void setHateUI(boolean isHated) {
		// Icon and count are redrawn together from data, so the count shown is whatever the Item
		// holds; voting here changes only the flags, not the count.
		if (mTvHateCount != null) {
			mIvHateIcon
					.setBackgroundResource(isHated ? R.drawable.icon_hate_selected
							: R.drawable.icon_hate_unselect);
			mTvHateCount.setText(data.getHate_count());
		}

	}

	private void setAgreeUI(boolean isAgreed) {
		if (mTvAgreeCount != null) {
			mIvAgreeIcon
					.setBackgroundResource(isAgreed ? R.drawable.icon_agree_selected
							: R.drawable.icon_agree_unselect);
			mTvAgreeCount.setText(data.getAgree_count());
		}

	}

	/**
	 * Dispatches the base buttons by view id; ids not listed fall to default and do nothing.
	 */
	public void onClick(View v) {
		if(data==null){
        	return;
        }
		switch (v.getId()) {
		case R.id.ll_agree_root:
			setAgreeOrHate(true);
			
			if (mContext instanceof MainActivity) {
				Stat.getInstance().itemClick(mContext.getString(R.string.main_page), mContext.getString(R.string.stat_agree));
			} else {
				Stat.getInstance().itemClick(mContext.getString(R.string.person_page), mContext.getString(R.string.stat_agree));
			}
			break;
		case R.id.ll_hate_root:
			setAgreeOrHate(false);
			
			if (mContext instanceof MainActivity) {
				Stat.getInstance().itemClick(mContext.getString(R.string.main_page), mContext.getString(R.string.stat_hate));
			} else {
				Stat.getInstance().itemClick(mContext.getString(R.string.person_page), mContext.getString(R.string.stat_hate));
			}
			break;
		// Flips the flag in memory, then in the database, then on the server, so the icon and
		// database keep the change even if the request fails.
		case R.id.iv_collect: {
			boolean isCollected = data.isCollected();
			data.setCollected(!isCollected);
			DBManager.getInstance().collectItem(data, !isCollected);
			API.doCollectOnNet(!isCollected, data.getKey_id(), callback);
			startAnim(mIvCollect, !isCollected, 2);
			if (!(mContext instanceof MainActivity)) {
				Operation operation = new Operation();
				operation.setKey_id(data.getKey_id());
				// Cate 2 marks a collect change, the same code startAnim uses for collect.
				operation.setCate(2);
				if (isCollected) {
					// true 变false 取消收藏
					operation.setType(1);
				} else {
					// false 变true 收藏
					operation.setType(0);
				}
				EventBus.getDefault().post(operation, Constants.ACTION_CHANGE_OPETATION);
			}
			
			if (mContext instanceof MainActivity) {
				Stat.getInstance().itemClick(mContext.getString(R.string.main_page), mContext.getString(R.string.stat_collect));
			} else {
				Stat.getInstance().itemClick(mContext.getString(R.string.person_page), mContext.getString(R.string.stat_collect));
			}
		}
			break;
		case R.id.iv_share: {
			Intent intent = new Intent(mContext, ShareActivity.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable(Constants.INTENT_KEY_ACTION_DATA, data);
			intent.putExtras(mBundle);
			mContext.startActivity(intent);
			
			if (mContext instanceof MainActivity) {
				Stat.getInstance().itemClick(mContext.getString(R.string.main_page), mContext.getString(R.string.stat_share));
			} else {
				Stat.getInstance().itemClick(mContext.getString(R.string.person_page), mContext.getString(R.string.stat_share));
			}
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Only one vote is allowed per item: with no network it toasts and stops, and once either flag
	 * is set later taps do nothing. Example: agree=false sets agreed=false and hated=true,
	 * animates the hate icon with isSelected true and cate 1, and outside MainActivity posts an
	 * Operation with cate 1 and type 0.
	 */
	private void setAgreeOrHate(boolean agree) {
		if (!NetStatusUtil.isConnected(mContext)) {// 检测到网络断开
			ToastUtil.showCustomToast(mContext, "当前无网络，请检查网络设置",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (data.isAgreed() || data.isHated()) {// 已经赞或者踩
			return;
		}
		
		data.setAgreed(agree);
		data.setHated(!agree);

		DBManager.getInstance().agreeItem(data, agree);
		
		API.doAgreeOrHateOnNet(agree, data.getKey_id(), callback);
		if (agree) {
			startAnim(mIvAgreeIcon, agree, 0);
		} else {
			startAnim(mIvHateIcon, !agree, 1);
		}
		if (!(mContext instanceof MainActivity)) {
			Operation operation = new Operation();
			operation.setKey_id(data.getKey_id());
			operation.setType(0);
			if (agree) {
				operation.setCate(0);
			} else {
				operation.setCate(1);
			}
			EventBus.getDefault().post(operation, Constants.ACTION_CHANGE_OPETATION);
		}
	}

	/**
	 * 缩放动画，结束后刷新对应的赞、踩或收藏状态
	 * 
	 * @param view
	 * @param isSelected
	 * @param cate 0 赞，1 踩，2 收藏
	 */
	public void startAnim(View view, final boolean isSelected, final int cate) {
		// Both axes run 1 → 1.2 → 0.8 → 1.0 together over 2000 ms, and the overshoot interpolator
		// can go past these values. Only the scaleX animator has the end listener, so the refresh
		// fires once, and only if the row still shows the item that was tapped; a row recycled
		// meanwhile already shows its new item's state.
		final Item animated = data;
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX",
				1f, 1.2f, 0.8f, 1.0f);
		anim1.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (data != animated) {
					return;
				}
				switch (cate) {
				case 0:
					setAgreeUI(isSelected);
					break;
				case 1:
					setHateUI(isSelected);
					break;
				case 2:
					setCollectedUI(isSelected);
					break;
				default:
					break;
				}
			}
		});
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY",
				1f, 1.2f, 0.8f, 1.0f);
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(2000);
		animSet.setInterpolator(new OvershootInterpolator());
		animSet.playTogether(anim1, anim2);
		animSet.start();
	}
	
	
    /**
     * setCompoundDrawables draws with the drawable's current bounds, which start empty, so they
     * are sized to its minimum width and height first.
     */
    private void setDrawableLeft(TextView textView,int resId){
    	Drawable drawable = getResources().getDrawable(resId);
    	/// 这一步必须要做,否则不会显示.
    	drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    	textView.setCompoundDrawables(drawable, null, null, null);
    	
    }
	
	
	
	/**
	 * Shared by the vote and collect requests: a successful body is parsed as OpStatus only to log
	 * it, and errors and cancellations are ignored, so local changes stay when the server call
	 * fails.
	 */
	private APICallback callback = new APICallback() {
		@Override
		public void onOK(HttpJob job, Response response, Reader jsonReader) {
			CLog.e("op", new Gson().fromJson(jsonReader, OpStatus.class)
					.toString());
		}

		@Override
		public void onError(HttpJob job) {
		};

		@Override
		public void onCancel(HttpJob job) {
		};
	};
	

}
