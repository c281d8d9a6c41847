/*
 * Shows one item's detail page in a web view loaded from the URL passed in the launching intent,
 * and reacts to JSON action messages that the page sends back through the web view's action
 * listener. A type "200" message fills the local Item from the page data, merges the like, dislike
 * and collect state saved in the database, and reveals the operation bar. The share messages read
 * the ActionData stored by that message. Clicks on like, dislike and collect update the Item, the
 * database and the server, animate the icon, and post an Operation on the event bus.
 */
package com.evrovan.paparazzi.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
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
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.detect.Detect;
import com.evrovan.paparazzi.detect.DetectTask;
import com.evrovan.paparazzi.detect.Resource;
import com.evrovan.paparazzi.detect.ResultData;
import com.evrovan.paparazzi.net.API;
import com.evrovan.paparazzi.net.APICallback;
import com.evrovan.paparazzi.net.HttpJob;
import com.evrovan.paparazzi.pojo.ActionData;
import com.evrovan.paparazzi.pojo.OpStatus;
import com.evrovan.paparazzi.pojo.Operation;
import com.evrovan.paparazzi.pojo.Pic;
import com.evrovan.paparazzi.share.ShareUtils;
import com.evrovan.paparazzi.util.CLog;
import com.evrovan.paparazzi.util.ToastUtil;
import com.evrovan.paparazzi.web.PapaWebView;
import com.evrovan.paparazzi.web.WebActionListener;
import com.squareup.okhttp.Response;
import com.tencent.mm.sdk.platformtools.NetStatusUtil;

import java.io.Reader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/*详情页*/
public class DetailActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String tag = DetailActivity.class.getSimpleName();
	protected ImageView mIvReturn;
	protected PapaWebView mMainPage;
	private LinearLayout mOpRoot;// 点赞、点踩以及收藏
	protected LinearLayout mLlAgreeRoot;// 点赞根布局
	protected LinearLayout mLlHateRoot;// 点踩根布局
	protected ImageView mIvAgreeIcon;// 点赞图标
	protected ImageView mIvHateIcon;// 点踩图标
	protected TextView mTvAgreeCount;// 点赞数量显示
	protected TextView mTvHateCount;// 点踩数量显示
	protected ImageView mIvCollect;// 收藏
	protected ImageView mIvShare;// 分享

	/**
	 * Detail page address read from the intent; loaded into the web view and stored as the Item's
	 * detail URL when page data arrives.
	 */
	private String url;
	/**
	 * Starts as an empty Item in initData and is filled by initActionData; its agreed, hated and
	 * collected flags drive the icons and decide whether a vote is still allowed.
	 */
	private Item data;
	protected Context mContext;
	/**
	 * Set only when a type 200 message is parsed; the share branches read their URLs, name and
	 * content from it.
	 */
	private ActionData actionData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// Must run before initViews, which loads url into the web view.
		initData();
		initViews();
		initListeners();
		Stat.getInstance().pageShow(getString(R.string.detail_page));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Stat.getInstance().pageButton(getString(R.string.detail_page),
				getString(R.string.stat_back));
	};

	/**
	 * An empty Item is created here so the click handlers have an object to work on even before
	 * the page sends its data.
	 */
	private void initData() {
		url = getIntent().getStringExtra(Constants.INTENT_KEY_DETAIL_URL);
		data = new Item();
	};

	/**
	 * Called after each type 200 message: shows and enables the operation bar, then redraws icons
	 * and counts from data.
	 */
	private void initUI() {
		mOpRoot.setVisibility(View.VISIBLE);
		mOpRoot.setEnabled(true);
		if (data != null) {
			setAgreeUI(data.isAgreed());
			setHateUI(data.isHated());
			setCollectedUI(data.isCollected());
		}
	}

	private void initViews() {
		mContext = this;
		mMainPage = (PapaWebView) findViewById(R.id.main_page);
		mIvReturn = (ImageView) findViewById(R.id.iv_return);
		mOpRoot = (LinearLayout) findViewById(R.id.op_root);
		// The bar stays disabled until the page has sent its data and initUI enables it.
		mOpRoot.setEnabled(false);
		mLlAgreeRoot = (LinearLayout) findViewById(R.id.ll_agree_root);
		mIvAgreeIcon = (ImageView) findViewById(R.id.iv_agree_icon);
		mTvAgreeCount = (TextView) findViewById(R.id.tv_agree_count);
		mLlHateRoot = (LinearLayout) findViewById(R.id.ll_hate_root);
		mIvHateIcon = (ImageView) findViewById(R.id.iv_hate_icon);
		mTvHateCount = (TextView) findViewById(R.id.tv_hate_count);
		mIvCollect = (ImageView) findViewById(R.id.iv_collect);
		mIvShare = (ImageView) findViewById(R.id.iv_share);

		mMainPage.getMainWeb().loadUrl(url);
		CLog.d("详情页", "url=" + url);
		// Each message is a JSON string whose "type" field picks the action: 100 opens a nested
		// detail page, 101 resolves a video, 200 loads item data, and 300 to 303 share. A parse
		// error or a missing field is logged and the message is dropped.
		mMainPage.setWebActionListener(new WebActionListener() {
			@Override
			public void onDoAction(final Context ctx, WebView webView,
					final String someAction) {
				CLog.e(tag, "someAction=" + someAction);
				try {
					JSONObject object = new JSONObject(someAction);
					String type = object.getString("type");
					CLog.e(tag, type);
					// Starts another DetailActivity with the message's url, so detail pages can
					// stack on top of each other.
					if ("100".equals(type)) {
						String url = object.getString("url");
						Intent intent = new Intent();
						intent.setClass(mContext, DetailActivity.class);
						intent.putExtra(Constants.INTENT_KEY_DETAIL_URL, url);
						mContext.startActivity(intent);
					}
					/* 点击视频标签打开视频播放 */
					if ("101".equals(type)) {
						// An empty url shows a toast instead of starting video detection.
						String url = object.getString("url");
						Log.e(tag, "url:" + url);
						if (!TextUtils.isEmpty(url)) {
							findRealVideoUrl(url);
						} else {
							ToastUtil.showCustomToast(ctx, "此视频不存在！").show();
						}
					}
					/*************** JSON的操作回调 ****************/
					if ("200".equals(type)) {
						// Parsing must come first because initUI reads the flags and counts from
						// data.
						initActionData(someAction);
						initUI();
					} else if ("300".equals(type)) {
						// 分享到QQ
						ShareUtils.shareToQQ(mContext,
								actionData.getShare_url(),
								actionData.getSmall_url(),
								actionData.getName(), actionData.getContent());
					} else if ("301".equals(type)) {
						// 分享到微信
						ShareUtils.shareToWeixinCircle(mContext,
								actionData.getShare_url(),
								actionData.getSmall_url(),
								actionData.getName(), actionData.getContent(),
								false);
						// The 301 and 303 branches record the share in the database; the 300
						// branch does not.
						DBManager.getInstance().saveShareRecord(data);
					} else if ("302".equals(type)) {
						// 分享到微博
						ToastUtil.showCustomToast(mContext, "新浪微博 分享暂不支持",
								Toast.LENGTH_SHORT).show();
					} else if ("303".equals(type)) {
						// 分享到朋友圈
						ShareUtils.shareToWeixinCircle(mContext,
								actionData.getShare_url(),
								actionData.getSmall_url(),
								actionData.getName(), actionData.getContent(),
								true);
						DBManager.getInstance().saveShareRecord(data);
					}
				} catch (JSONException e) {
					CLog.e(tag, e.toString());
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Copies the message fields into data and wraps the small image in a one-element Pic array. If
	 * the database holds an item with the same key, it takes that item's flags and keeps the
	 * larger of each count. For example, a network agree count of "5" against "6" in the database
	 * shows "6". If any count does not parse as an int, the network counts stay, but the flags
	 * have already been copied.
	 */
	private void initActionData(String someAction) {
		actionData = new Gson().fromJson(someAction, ActionData.class);
		if (actionData != null) {
			data.setKey_id(actionData.getKey_id());
			data.setPage_type(actionData.getPage_type());
			data.setCate_list(actionData.getCate_list());
			data.setName(actionData.getName());
			data.setContent(actionData.getContent());
			data.setAgree_count(actionData.getAgree_count());
			data.setCollect_count(actionData.getCollect_count());
			data.setHate_count(actionData.getHate_count());
			data.setShare_url(actionData.getShare_url());
			data.setDetail_url(url);

			Pic[] pics = new Pic[1];
			Pic pic = new Pic();
			pic.setSmall_url(actionData.getSmall_url());
			pic.setWidth(actionData.getSmall_width());
			pic.setHeight(actionData.getSmall_height());
			pics[0] = pic;
			data.setPics(pics);

			// Looked up by key_id so that votes and collections made earlier survive a reload of
			// the page.
			Item dataFromDb = DBManager.getInstance().searchItemByKeyId(
					data.getKey_id());
			if (dataFromDb != null) {
				data.setAgreed(dataFromDb.isAgreed());
				data.setHated(dataFromDb.isHated());
				data.setCollected(dataFromDb.isCollected());
				try {
					int agreeCountFromDb = Integer.parseInt(dataFromDb
							.getAgree_count());
					int hateCountFromDb = Integer.parseInt(dataFromDb
							.getHate_count());
					int agreeCountFromNet = Integer.parseInt(data
							.getAgree_count());
					int hateCountFromNet = Integer.parseInt(data
							.getHate_count());
					// A count only rises here, never falls, so a local vote that the server has
					// not yet counted is still shown.
					if (agreeCountFromNet < agreeCountFromDb) {
						data.setAgree_count(agreeCountFromDb + "");
					}
					if (hateCountFromNet < hateCountFromDb) {
						data.setHate_count(hateCountFromDb + "");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			CLog.e(tag, "data=" + data.toString());
			CLog.e(tag, "actionData=" + actionData.toString());
		}
	}

	private void initListeners() {
		mIvReturn.setOnClickListener(this);
		mLlAgreeRoot.setOnClickListener(this);
		mLlHateRoot.setOnClickListener(this);
		mIvCollect.setOnClickListener(this);
		mIvShare.setOnClickListener(this);
	}

	/* 寻找真实视频地址 */
	private void findRealVideoUrl(String tagetUrl) {
		// DetectTask runs asynchronously; findRealVideoUrl returns at once and the result arrives
		// through the listener.
		Resource resource = new Resource(tagetUrl, "");
		DetectTask task = new DetectTask(resource, new Detect.Listeners() {
			@Override
			public void onSuccess(List<ResultData> resultDatas) {
				String realUrl = null;
				for (ResultData resultData : resultDatas) {
					realUrl = resultData.getVideos().get(0);
					if (!TextUtils.isEmpty(realUrl)
							&& realUrl.startsWith("http://")) {
						break;
					}
				}
				if (!TextUtils.isEmpty(realUrl)) {
					Log.e(tag, "realUrl:" + realUrl);
					Intent intent = new Intent(DetailActivity.this,
							VideoPlayActivity.class);
					intent.putExtra("videoUrl", realUrl);
					startActivity(intent);
				}
			}

			@Override
			public void onError(String msg, Throwable t) {
				CLog.d("detect", msg);
			}
		});
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_return:
			finish();
			Stat.getInstance().pageButton(getString(R.string.detail_page),
					getString(R.string.stat_return));
			break;
		case R.id.ll_agree_root:
			setAgreeOrHate(true);
			Stat.getInstance().itemClick(mContext.getString(R.string.detail_page),
					mContext.getString(R.string.stat_agree));
			break;
		case R.id.ll_hate_root:
			setAgreeOrHate(false);
			Stat.getInstance().itemClick(mContext.getString(R.string.detail_page),
					mContext.getString(R.string.stat_hate));
			break;
		case R.id.iv_collect:
			// Toggles collection locally, in the database and on the server together, then
			// animates.
			boolean isCollected = data.isCollected();
			data.setCollected(!isCollected);
			DBManager.getInstance().collectItem(data, !isCollected);
			API.doCollectOnNet(!isCollected, data.getKey_id(), callback);
			startAnim(mIvCollect, !isCollected, 2);
			// 发送收藏、取消收藏事件
			Operation operation = new Operation();
			operation.setKey_id(data.getKey_id());
			operation.setCate(2);
			// Type 0 is posted when the item becomes collected and 1 when it is uncollected; cate
			// 2 marks a collect operation.
			if (isCollected) {
				operation.setType(1);
			} else {
				operation.setType(0);
			}
			EventBus.getDefault().post(operation, Constants.ACTION_CHANGE_OPETATION);
			Stat.getInstance().itemClick(mContext.getString(R.string.detail_page),
					mContext.getString(R.string.stat_collect));
			break;
		case R.id.iv_share:
			Intent intent = new Intent(mContext, ShareActivity.class);
			Bundle mBundle = new Bundle();
			// The whole Item is passed as a Serializable extra, including counts already merged
			// from the database.
			mBundle.putSerializable(Constants.INTENT_KEY_ACTION_DATA, data);
			intent.putExtras(mBundle);
			mContext.startActivity(intent);
			Stat.getInstance().itemClick(mContext.getString(R.string.detail_page),
					mContext.getString(R.string.stat_share));
			break;
		default:
			break;
		}
	}

	/**
	 * The null check covers calls made before initViews has run.
	 */
	private void setCollectedUI(boolean isCollected) {
		if (mIvCollect != null) {
			mIvCollect
					.setImageResource(isCollected ? R.drawable.icon_collect_selected
							: R.drawable.icon_collect_unselect);
		}
	}

	/**
	 * Redraws the icon from the flag passed in, but the count text always comes from data.
	 */
	private void setHateUI(boolean isHated) {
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
	 * Works only while the device is online, and only when neither flag is set yet, so a vote
	 * can't be changed or cast twice. Both flags are written together, then the database, the
	 * server call, the animation and an Operation event follow. The event has type 0, and cate 0
	 * for agree or 1 for hate.
	 */
	private void setAgreeOrHate(boolean agree) {
		boolean isConnected = NetStatusUtil.isConnected(mContext);
		if (isConnected) {
			if (!data.isAgreed() && !data.isHated()) {
				Log.e("hehe", "设置前：agreeCount=" + data.getAgree_count()
						+ ",hateCount=" + data.getHate_count());

				data.setAgreed(agree);
				data.setHated(!agree);
				DBManager.getInstance().agreeItem(data, agree);

				Log.e("hehe", "设置后：agreeCount=" + data.getAgree_count()
						+ ",hateCount=" + data.getHate_count());

				Log.e(tag, "设置后：" + data.hashCode());

				API.doAgreeOrHateOnNet(agree, data.getKey_id(), callback);
				if (agree) {
					startAnim(mIvAgreeIcon, agree, 0);
				} else {
					// Here agree is false, so !agree passes true and the hate icon is drawn as
					// selected.
					startAnim(mIvHateIcon, !agree, 1);
				}
				// 发送赞、踩事件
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
		} else {
			ToastUtil.showCustomToast(mContext, "当前无网络，请检查网络设置",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Pulses the view's scale from 1.0 to 1.2 to 0.8 and back to 1.0 on both axes over 2000 ms
	 * with an overshoot interpolator. The icon changes only when the X animator ends: cate 0
	 * redraws agree, 1 redraws hate and 2 redraws collect.
	 */
	public void startAnim(View view, final boolean isSelected, final int cate) {
		ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f,
				1.2f, 0.8f, 1.0f);
		anim1.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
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
				}
			}
		});
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f,
				1.2f, 0.8f, 1.0f);
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(2000);
		animSet.setInterpolator(new OvershootInterpolator());
		animSet.playTogether(anim1, anim2);
		animSet.start();
	}

	/**
	 * Shared by the vote and collect requests. A reply is only parsed into OpStatus and logged, so
	 * neither data nor the UI changes with the server's answer.
	 */
	private APICallback callback = new APICallback() {
		@Override
		public void onOK(HttpJob job, Response response, Reader json) {
			Gson gson = new Gson();
			OpStatus fromJson = gson.fromJson(json, OpStatus.class);
			CLog.e(tag, fromJson.toString());
		}

		@Override
		public void onError(HttpJob job) {
			CLog.e("op", "onError");
		}

		@Override
		public void onCancel(HttpJob job) {
		}
	};

}
