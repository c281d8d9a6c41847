/*
 * Robolectric tests of the feed screens, run against FeedServer instances that serve tab-separated
 * data files from a local port. They cover the splash and guide flow, the first load, manual
 * refresh, paging, the error page and cached data, picking a category, agree, hate and collect on
 * rows, rows being rebound while they animate, and leaving with the back key. Before each test the
 * database singleton's session is cleared and the network is marked online. Every server a test
 * starts is tracked and stopped in tearDown. The static helpers list, adapter, openFeed and text
 * are also used by DetailTest.
 */
package com.evrovan.paparazzi.activities;

import static com.evrovan.paparazzi.TestData.idle;
import static com.evrovan.paparazzi.TestData.latestToast;
import static com.evrovan.paparazzi.TestData.row;
import static com.evrovan.paparazzi.TestData.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.TestData;
import com.evrovan.paparazzi.adapter.ItemView;
import com.evrovan.paparazzi.adapter.ItemViewWithImage;
import com.evrovan.paparazzi.adapter.ItemViewWithTextOnly;
import com.evrovan.paparazzi.adapter.ItemViewWithVideo;
import com.evrovan.paparazzi.adapter.MainAdapter;
import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.sp.SpConfig;
import com.handmark.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import feedserver.FeedServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	/**
	 * The shared stub feed; the tests expect it to give 12 rows.
	 */
	static final String FEED = "stubs/feedserver/feed.tsv";
	/**
	 * Every server started through serve goes here so that tearDown can stop it, including earlier
	 * servers that a later serve has replaced.
	 */
	private final List<FeedServer> servers = new ArrayList<FeedServer>();

	@Before
	public void setUp() throws Exception {
		// Without this, items saved by an earlier test would appear in this test's feed and change
		// its row counts.
		TestData.resetDatabase();
		// Some tests switch the network off, so each test starts online.
		TestData.setOnline(true);
	}

	@After
	public void tearDown() {
		for (FeedServer server : servers) {
			server.stop();
		}
	}

	/**
	 * startServer also points the app's server setting at the new port, so the most recently
	 * served file is the one the app reads.
	 */
	FeedServer serve(String file) throws Exception {
		FeedServer server = TestData.startServer(file);
		servers.add(server);
		return server;
	}

	static ListView list(MainActivity main) {
		// The pull-to-refresh widget wraps the real ListView; rows and the adapter live on that
		// inner view.
		return ((PullToRefreshListView) main.findViewById(R.id.main_list)).getRefreshableView();
	}

	static MainAdapter adapter(MainActivity main) {
		// This is null until a load succeeds or cached items are shown; the error-page test relies
		// on that.
		return (MainAdapter) list(main).getAdapter();
	}

	static MainActivity openFeed(int rows) throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// rows must match exactly. waitFor throws an AssertionError after 200 rounds of looper
		// time.
		waitFor(() -> adapter(main) != null && adapter(main).getCount() == rows);
		return main;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void firstRunShowsTheGuideWhoseLastPageLeadsToTheFeedLaterRunsGoStraightThere() {
		// On a first run no start tag is saved yet, so the splash screen goes to the guide and
		// finishes.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		// The guide has two pages; clicking the view of the last page opens the feed and saves
		// start tag 100.
		assertEquals(2, guide.welcomeViewPager.getAdapter().getCount());
		guide.mListPageViews.get(1).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertEquals(100, SpConfig.getStartTag());

		// With the tag now saved, the splash screen skips the guide.
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void feedShowsRowsOfEachTypeSavesThemAndAManualRefreshToastsTheNewCount() throws Exception {
		// A first server with 10 generated items, then a second with the 12-item stub, whose URL
		// replaces the first.
		serve(TestData.feedFile(10, "新闻热点"));
		MainActivity main = openFeed(10);
		serve(FEED);
		main.findViewById(R.id.iv_refresh).performClick();
		// Refresh replaces the rows instead of adding to them: the adapter holds 12, not 22, and
		// the toast reports 12.
		waitFor(() -> adapter(main).getCount() == 12);
		assertEquals("刚为您更新了12条消息！", latestToast());
		// Category 0 in the database also holds only the refreshed 12.
		assertEquals(12, DBManager.getInstance().getItemsInDB(0).size());

		// Indexed by page_type: 1 is text only, 2, 4 and 6 show an image, and 3 and 5 show a
		// video. Index 0 is never expected.
		Class<?>[] rowTypes = {null, ItemViewWithTextOnly.class, ItemViewWithImage.class, ItemViewWithVideo.class,
				ItemViewWithImage.class, ItemViewWithVideo.class, ItemViewWithImage.class};
		for (int i = 0; i < 12; i++) {
			Item item = (Item) adapter(main).getItem(i);
			// row scrolls position i into view first, because the list keeps views only for the
			// rows on screen.
			View row = row(list(main), i);
			assertEquals(rowTypes[Integer.parseInt(item.getPage_type())], row.getClass());
			assertEquals(item.getKey_id(), row.getTag());
			assertEquals(item.getAgree_count(), text(row, R.id.tv_agree_count));
		}
	}

	@Test
	public void pullUpLoadsTheNextPageByTheLastOrderIdAndSaysWhenAtTheEnd() throws Exception {
		// Order ids are 3000000000 + i, and the feed lists them from highest to lowest. The first
		// page of 100 is therefore t105 down to t6.
		serve(TestData.feedFile(105, "新闻热点"));
		MainActivity main = openFeed(100);
		assertEquals("t6", ((Item) adapter(main).getItem(99)).getKey_id());
		// The next page is asked for after t6's order id, which fetches the five items left, t5 to
		// t1.
		main.onPullUpToRefresh(null);
		waitFor(() -> adapter(main).getCount() == 105);
		assertEquals("t5", ((Item) adapter(main).getItem(100)).getKey_id());
		assertEquals("t1", ((Item) adapter(main).getItem(104)).getKey_id());

		// Paging has reached the end this time, so only the toast appears and the count stays at
		// 105.
		main.onPullUpToRefresh(null);
		idle(100);
		assertEquals("已经拉到底啦", latestToast());
		assertEquals(105, adapter(main).getCount());
	}

	@Test
	public void failedRefreshShowsTheCacheOrTheErrorPageAndReloadRetries() throws Exception {
		// Nothing listens on port 1, so every request fails. With an empty database there is
		// nothing to show but the error page, and no adapter is created.
		TestData.useServer(1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View error = main.findViewById(R.id.error);
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertNull(adapter(main));

		serve(FEED);
		// reload retries against the server that is now serving.
		main.findViewById(R.id.reload).performClick();
		waitFor(() -> adapter(main) != null && adapter(main).getCount() == 12);
		assertEquals(View.GONE, error.getVisibility());

		// A new screen whose request fails again now has the 12 saved items, so it shows them with
		// a toast instead of the error page.
		TestData.useServer(1);
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "网络不好，请检查网络".equals(latestToast()));
		assertEquals(12, adapter(again).getCount());
		assertEquals(View.GONE, again.findViewById(R.id.error).getVisibility());
	}

	@Test
	public void pickingACategoryRefreshesTheFeedWithItAndSetsItsTitleImage() throws Exception {
		serve(FEED);
		MainActivity main = openFeed(12);
		main.findViewById(R.id.iv_select_cate).performClick();
		Intent pick = shadowOf(main).getNextStartedActivity();
		// The feed passes its current category, 0, to the picker.
		assertEquals(0, pick.getIntExtra("current_cate", -1));
		SelectCateActivity select = Robolectric.buildActivity(SelectCateActivity.class, pick).setup().get();
		idle(1000);
		// No button event is logged while the picker opens; the click on the tag-4 button logs
		// exactly one.
		assertEquals(0, categoryButtonEvents(select));
		select.findViewById(R.id.select_gate_root).findViewWithTag(4).performClick();
		assertEquals(1, categoryButtonEvents(select));
		// The feed reloads with that category alone, which is 3 items in the stub.
		waitFor(() -> adapter(main).getCount() == 3);
		for (int i = 0; i < 3; i++) {
			assertEquals("搞笑段子", ((Item) adapter(main).getItem(i)).getCate_list()[0]);
		}
		assertEquals(R.drawable.icon_title_4,
				shadowOf(main.findViewById(R.id.title_img).getBackground()).getCreatedFromResId());
		// After two more seconds the picker has finished and the feed's category button is fully
		// opaque again.
		idle(2000);
		assertTrue(select.isFinishing());
		assertEquals(1f, main.findViewById(R.id.iv_select_cate).getAlpha(), 0f);
	}

	static long categoryButtonEvents(SelectCateActivity select) {
		String page = "page=" + select.getString(R.string.category_page);
		// ShadowLog keeps what was written to android.util.Log. Only "MTA" lines that start with
		// pageButton and carry this page's name are counted.
		return ShadowLog.getLogsForTag("MTA").stream().filter(l -> l.msg.startsWith("pageButton") && l.msg.contains(page)).count();
	}

	@Test
	public void agreeHateAndCollectFromARowUpdateTheRowTheDatabaseAndTheServerOfflineOnlyToast() throws Exception {
		serve(FEED);
		MainActivity main = openFeed(12);
		// Agree and collect on row 0 and hate on row 1; the three seconds of looper time let their
		// animations and requests finish.
		ItemView first = (ItemView) row(list(main), 0);
		first.findViewById(R.id.ll_agree_root).performClick();
		first.findViewById(R.id.iv_collect).performClick();
		ItemView second = (ItemView) row(list(main), 1);
		second.findViewById(R.id.ll_hate_root).performClick();
		idle(3000);
		first = (ItemView) row(list(main), 0);
		// One agree raises row 0's count to 13, and the icon switches to its selected drawable.
		assertEquals("13", text(first, R.id.tv_agree_count));
		assertEquals(R.drawable.icon_agree_selected,
				shadowOf(first.findViewById(R.id.iv_agree_icon).getBackground()).getCreatedFromResId());
		assertTrue(DBManager.getInstance().searchItemByKeyId("n1").isAgreed());
		assertTrue(DBManager.getInstance().searchItemByKeyId("n2").isHated());
		assertEquals("n1", DBManager.getInstance().getAllItemCollects().get(0).getKey_id());

		// The server counted each request: a fresh refresh brings its counts.
		main.findViewById(R.id.iv_refresh).performClick();
		// Polled because the refresh finishes in the background; the new counts come from the
		// server, not from local state.
		waitFor(() -> "5".equals(((Item) adapter(main).getItem(0)).getCollect_count())
				&& "3".equals(((Item) adapter(main).getItem(1)).getHate_count()));
		assertEquals("13", ((Item) adapter(main).getItem(0)).getAgree_count());

		// A row bound to another item before the animation ends keeps that item's state.
		ItemView recycled = (ItemView) adapter(main).getView(3, null, list(main));
		recycled.findViewById(R.id.ll_agree_root).performClick();
		adapter(main).getView(10, recycled, list(main));
		idle(3000);
		// After the animation the row shows item 10's state, not agree, and item 10's count of 15,
		// instead of applying position 3's agree.
		assertEquals(R.drawable.icon_agree_unselect,
				shadowOf(recycled.findViewById(R.id.iv_agree_icon).getBackground()).getCreatedFromResId());
		assertEquals("15", text(recycled, R.id.tv_agree_count));

		// Offline, an agree on row 2 only shows a toast, and the adapter's item stays not agreed.
		TestData.setOnline(false);
		ItemView third = (ItemView) row(list(main), 2);
		third.findViewById(R.id.ll_agree_root).performClick();
		assertEquals("当前无网络，请检查网络设置", latestToast());
		assertFalse(((Item) adapter(main).getItem(2)).isAgreed());
	}

	@Test
	public void rowsOfAnUnknownPageTypeAreBlankAndARecycledRowDropsThePictureItsItemLacks() throws Exception {
		File feed = File.createTempFile("feed", ".tsv");
		// The columns follow TestData.feedFile, with the last one giving the picture size or "-"
		// for none. p1 and p2 are page type 4, with and without a picture, and u1 has page type 7.
		Files.write(feed.toPath(), Arrays.asList("p1\t40\t4\t新闻热点\t有图\t图文\t1\t0\t0\t640x480",
				"p2\t30\t4\t新闻热点\t无图\t图文\t1\t0\t0\t-", "u1\t20\t7\t新闻热点\t新类型\t\t1\t0\t0\t-"),
				StandardCharsets.UTF_8);
		serve(feed.getPath());
		MainActivity main = openFeed(3);
		// Page type 7 has no row class, so its row is a plain View.
		assertEquals(View.class, row(list(main), 2).getClass());
		main.findViewById(R.id.iv_refresh).performClick();
		idle(1000);

		View first = row(list(main), 0);
		ImageView thumbnail = first.findViewById(R.id.sdv_thumbnail);
		// Waits until p1's thumbnail has loaded.
		waitFor(() -> thumbnail.getDrawable() != null);
		// Rebinding that row to p2, which has no picture, must clear the old image instead of
		// leaving p1's in place.
		adapter(main).getView(1, first, list(main));
		assertNull(thumbnail.getDrawable());
	}

	@Test
	public void twoBackPressesWithinTwoSecondsLeaveTheFeed() throws Exception {
		serve(FEED);
		MainActivity main = openFeed(12);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press only shows the exit toast.
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出狗仔来报", latestToast());
		// Sleeping past two seconds lets the window expire, so the second press counts as a new
		// first press and does not leave.
		Thread.sleep(2100);
		main.dispatchKeyEvent(back);
		assertFalse(main.isFinishing());
		// This press comes right after the last one, within two seconds, so the feed finishes.
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}
}
