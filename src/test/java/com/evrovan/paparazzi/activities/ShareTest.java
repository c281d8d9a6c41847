/*
 * Robolectric tests of sharing a feed row to WeChat friends, WeChat moments and QQ, and of how
 * WXEntryActivity reports WeChat result codes. share() follows the chain by hand: a row's share
 * icon starts ShareActivity, which is built from the captured intent, and a sheet button starts a
 * target screen, which is built from its intent by class name. Outgoing shares are checked through
 * ShadowLog entries tagged "WXAPI" and "Tencent", and the saved records through
 * DBManager.getTodayShareData().
 */
package com.evrovan.paparazzi.activities;

import static com.evrovan.paparazzi.TestData.latestToast;
import static com.evrovan.paparazzi.TestData.row;
import static com.evrovan.paparazzi.TestData.waitFor;
import static com.evrovan.paparazzi.activities.FeedTest.list;
import static com.evrovan.paparazzi.activities.FeedTest.openFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;


import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ServedTest {

	private String base;

	@Before
	public void setUp() {
		base = com.evrovan.paparazzi.sp.SpConfig.getStringData("server_url");
	}

	/** Taps a row's share icon, then a button of the share sheet; returns the share screen it starts. */
	static Activity share(MainActivity main, int position, int button) {
		row(list(main), position).findViewById(R.id.iv_share).performClick();
		ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		sheet.findViewById(button).performClick();
		Intent next = shadowOf(sheet).getNextStartedActivity();
		try {
			// The target activity class comes from the intent's component name; a name that cannot
			// be loaded fails the test as an AssertionError.
			return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Returns the newest message for tag and expects at least one entry to exist.
		return logs.get(logs.size() - 1).msg;
	}

	/** The WeChat screen fetches the thumbnail and sends off the main thread: waits for the count-th request. */
	static String sentToWeChat(int count) throws InterruptedException {
		// Counting "sendReq" entries waits for the count-th request rather than an earlier one;
		// the newest WXAPI entry is then returned.
		waitFor(() -> ShadowLog.getLogsForTag("WXAPI").stream().filter(l -> l.msg.startsWith("sendReq")).count() == count);
		return lastLog("WXAPI");
	}

	@Test
	public void sharingARowToWeChatFriendsMomentsAndQQReachesThemAndSavesTheRecord() throws Exception {
		MainActivity main = openFeed(12);
		share(main, 0, R.id.share_to_firends);
		assertEquals("sendReq scene=0 url=" + base + "detail/n1.html title=早间快讯 description=地铁新线今日开通，早高峰客流平稳。 thumb=",
				sentToWeChat(1).replaceAll("thumb=\\d+", "thumb="));
		share(main, 0, R.id.share_to_circle);
		// The moments button sends scene=1 where the friends button sent scene=0.
		assertTrue(sentToWeChat(2).startsWith("sendReq scene=1 url=" + base + "detail/n1.html"));
		// Two shares of the same row today leave one share record.
		assertEquals(1, DBManager.getInstance().getTodayShareData().size());

		// v1 has no content: the description falls back to the default text.
		share(main, 2, R.id.share_to_qq);
		// The QQ log is read without waiting, so the QQ request is expected to be logged by the
		// time setup returns.
		String qq = lastLog("Tencent");
		assertTrue(qq, qq.contains("targetUrl=" + base + "detail/v1.html"));
		assertTrue(qq, qq.contains("title=萌宠视频"));
		assertTrue(qq, qq.contains("summary=" + main.getString(R.string.share_default_text)));
		assertTrue(qq, qq.contains("imageUrl=" + base + "img/v1_0_s_640x360.png"));
		// Row 2 adds a second record, for another key.
		assertEquals(2, DBManager.getInstance().getTodayShareData().size());
	}

	@Test
	public void weChatResultCodesGiveTheirToastAndBroadcast() {
		// Each case holds the result code, the expected toast and the broadcast's result string:
		// "0" for code 0, "1" for each failure code.
		Object[][] cases = {{0, "微信分享成功", "0"}, {-2, "取消微信分享", "1"}, {-4, "微信分享拒绝", "1"}, {-3, "微信分享未知原因失败", "1"}};
		for (Object[] c : cases) {
			Intent response = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
					.putExtra(WXAPIFactory.RESP_ERR_CODE, (Integer) c[0]);
			WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, response).setup().get();
			assertEquals(c[1], latestToast());
			List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
			// Broadcasts pile up across the loop, so only the newest one belongs to this case.
			Intent result = sent.get(sent.size() - 1);
			assertEquals("action_share_wx_result", result.getAction());
			assertEquals(c[2], result.getStringExtra("share_wx_result"));
			assertTrue(entry.isFinishing());
		}
	}
}
