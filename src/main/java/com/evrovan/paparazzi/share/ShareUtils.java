/*
 * Builds explicit Intents for the QQ and WeChat share screens and starts them on the given
 * Context. Both paths go through shareIntent, which puts the same four extras (page link, image
 * link, title, description) under Constants keys. The WeChat path adds a boolean that chooses
 * between the timeline and a chat.
 */
package com.evrovan.paparazzi.share;

import android.content.Context;
import android.content.Intent;

import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.activities.QQShareActivity;
import com.evrovan.paparazzi.wxapi.WXEntryActivity;

/**
 * Starts the share screens with the extras they read.
 */
public class ShareUtils {

	public static void shareToQQ(Context context, String webpageUrl, String imageUrl, String title,
			String description) {
		// The QQ screen gets only the four common extras; it has no timeline choice.
		context.startActivity(shareIntent(context, QQShareActivity.class, webpageUrl, imageUrl, title, description));
	}

	/**
	 * isFirendOrCircleTimeline: true shares to Moments (the timeline), false to a chat.
	 */
	public static void shareToWeixinCircle(Context context, String webpageUrl, String imageUrl, String title,
			String description, boolean isFirendOrCircleTimeline) {
		// The WeChat entry activity handles both chat and timeline shares; only the extra added
		// next tells them apart.
		Intent intent = shareIntent(context, WXEntryActivity.class, webpageUrl, imageUrl, title, description);
		// DetailTest reads this extra with the opposite default in each check, so both true and
		// false are shown to arrive explicitly.
		intent.putExtra(Constants.INTENT_KEY_IS_FIREND_OR_CIRCLE_TIMELINE, isFirendOrCircleTimeline);
		context.startActivity(intent);
	}

	/**
	 * Values are put exactly as passed, nulls included, under the Constants keys the share screens
	 * read.
	 */
	private static Intent shareIntent(Context context, Class<?> target, String webpageUrl, String imageUrl,
			String title, String description) {
		Intent intent = new Intent(context, target);
		intent.putExtra(Constants.INTENT_KEY_WEBPAGE_URL, webpageUrl);
		intent.putExtra(Constants.INTENT_KEY_IMAGE_URL, imageUrl);
		intent.putExtra(Constants.INTENT_KEY_TITLE, title);
		intent.putExtra(Constants.INTENT_KEY_DESCRIPTION, description);
		return intent;
	}
}
