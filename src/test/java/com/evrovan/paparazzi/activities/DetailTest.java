/*
 * Drives a detail page end to end under Robolectric. It opens a feed row, builds the
 * DetailActivity from the Intent the feed started, and fetches the served page with the app's own
 * HTTP client. It pulls out the JSON argument of each act(...) call in that page and feeds those
 * strings to the registered bridge in order. Each action's effect is then checked: the op bar,
 * opening detail and video screens, the share screens, the unsupported-share toast, and today's
 * share record. Finally the op bar is tested offline and online, and the feed's adapter must
 * follow the changes.
 */
package com.evrovan.paparazzi.activities;

import static com.evrovan.paparazzi.TestData.idle;
import static com.evrovan.paparazzi.TestData.item;
import static com.evrovan.paparazzi.TestData.latestToast;
import static com.evrovan.paparazzi.TestData.row;
import static com.evrovan.paparazzi.TestData.waitFor;
import static com.evrovan.paparazzi.activities.FeedTest.adapter;
import static com.evrovan.paparazzi.activities.FeedTest.list;
import static com.evrovan.paparazzi.activities.FeedTest.openFeed;
import static com.evrovan.paparazzi.activities.FeedTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evrovan.paparazzi.Constants;
import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.TestData;
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.net.HttpHelper;
import com.evrovan.paparazzi.web.PapaWebView;
import com.evrovan.paparazzi.web.WebViewInterface;
import com.evrovan.paparazzi.wxapi.WXEntryActivity;
import com.squareup.okhttp.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class DetailTest extends ServedTest {



	/** The actions the page hands to the bridge: on load, then one a link. */
	static List<String> pageActions(String url) throws Exception {
		// The same shared OkHttpClient the app uses; the page comes from the local server at the
		// detail_url the feed passed.
		String html = HttpHelper.getInstance().getClient().newCall(new Request.Builder().url(url).build()).execute()
				.body().string();
		List<String> actions = new ArrayList<String>();
		// The group takes everything from { to the first }, so an action with nested braces would
		// be cut short. For example, act({"a":1}) yields {"a":1}.
		Matcher m = Pattern.compile("act\\((\\{[^}]*\\})\\)").matcher(html);
		while (m.find()) {
			actions.add(m.group(1));
		}
		return actions;
	}

	/**
	 * getNextStartedActivity consumes the Intent, so each call sees the next started screen, or
	 * null when none is left.
	 */
	static String started(DetailActivity detail) {
		Intent next = shadowOf(detail).getNextStartedActivity();
		// The Bundle's toString lists the extras, which the regex checks below match against.
		return next == null ? null : next.getComponent().getShortClassName() + " " + next.getExtras();
	}

	@Test
	public void detailPageActionsAndOpBar() throws Exception {
		// An earlier session counted more agrees for s1 than its page says.
		DBManager.getInstance().saveItems(new ArrayList<Item>(Arrays.asList(item("s1", 1160, "99", "0", "0"))), 0);
		// openFeed waits until 12 rows are showing; the item saved above must be among the rows
		// the server sends.
		MainActivity main = openFeed(12);
		// Row 4 is the row for s1, the item saved with 99 agrees; the assertions on the counts
		// below depend on that.
		row(list(main), 4).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
		WebView web = ((PapaWebView) detail.findViewById(R.id.main_page)).getMainWeb();
		// The detail screen loads exactly the URL the feed put in the Intent.
		assertEquals(open.getStringExtra("detail_url"), shadowOf(web).getLastLoadedUrl());
		// Gets the bridge object PapaWebView registered under Constants.JS_OBJECT, so actions can
		// be sent without running JavaScript.
		WebViewInterface bridge = (WebViewInterface) shadowOf(web).getJavascriptInterface(Constants.JS_OBJECT);
		List<String> actions = pageActions(open.getStringExtra("detail_url"));
		View decor = detail.getWindow().getDecorView();

		// The first action, sent when the page loads, makes the op bar visible and fills its
		// counts.
		bridge.doAction(actions.get(0));
		idle(10);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.op_root).getVisibility());
		// Agree shows the saved 99 rather than the page's own count, while hate shows 6 even
		// though the saved item has 0.
		assertEquals("99", text(decor, R.id.tv_agree_count));
		assertEquals("6", text(decor, R.id.tv_hate_count));

		bridge.doAction(actions.get(1));
		idle(10);
		// \d+ allows for the server's port, which is picked from whatever is free.
		assertTrue(started(detail).matches(".*DetailActivity.*detail_url=http://127.0.0.1:\\d+/detail/i1.html.*"));
		bridge.doAction(actions.get(2));
		// This action finishes through background work, so the looper is run until some activity
		// has been started.
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertTrue(started(detail).matches(".*VideoPlayActivity.*videoUrl=http://127.0.0.1:\\d+/media/v1.mp4.*"));

		bridge.doAction(actions.get(3));
		idle(10);
		// An action leads to QQShareActivity through ShareUtils.shareToQQ.
		assertTrue(started(detail).contains("QQShareActivity"));
		bridge.doAction(actions.get(4));
		idle(10);
		Intent friends = shadowOf(detail).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), friends.getComponent().getClassName());
		// The default is true, so false here proves the chat share put the flag in explicitly.
		assertFalse(friends.getBooleanExtra("isFirendOrCircleTimeline", true));
		bridge.doAction(actions.get(5));
		idle(10);
		// This share target only shows a toast and starts no screen.
		assertEquals("新浪微博 分享暂不支持", latestToast());
		bridge.doAction(actions.get(6));
		idle(10);
		// The default is false, so true proves this share targets the timeline.
		assertTrue(shadowOf(detail).getNextStartedActivity().getBooleanExtra("isFirendOrCircleTimeline", false));
		// After these actions exactly one share row is stored for today.
		assertEquals(1, DBManager.getInstance().getTodayShareData().size());

		// The op bar: offline, agree only toasts; online it counts, and the feed's row follows.
		TestData.setOnline(false);
		// Offline, the click only shows a toast, and the saved item stays not agreed.
		detail.findViewById(R.id.ll_agree_root).performClick();
		assertEquals("当前无网络，请检查网络设置", latestToast());
		assertFalse(DBManager.getInstance().searchItemByKeyId("s1").isAgreed());
		TestData.setOnline(true);
		detail.findViewById(R.id.ll_agree_root).performClick();
		detail.findViewById(R.id.iv_collect).performClick();
		// Three seconds of looper time let the posted work of both clicks finish before the
		// checks.
		idle(3000);
		// One agree on top of the shown 99.
		assertEquals("100", text(decor, R.id.tv_agree_count));
		assertTrue(DBManager.getInstance().searchItemByKeyId("s1").isAgreed());
		// The MainActivity's adapter item at position 4, the row opened above, now carries both
		// flags without a refresh.
		assertTrue(((Item) adapter(main).getItem(4)).isAgreed());
		assertTrue(((Item) adapter(main).getItem(4)).isCollected());
		detail.findViewById(R.id.iv_share).performClick();
		// The share button on the op bar starts a screen whose name contains ShareActivity.
		assertTrue(started(detail).contains("ShareActivity"));
	}
}
