package com.evrovan.paparazzi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.net.API;
import com.evrovan.paparazzi.pojo.Pic;
import com.evrovan.paparazzi.sp.SpConfig;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import feedserver.FeedServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: items as the feed's server sends them, and a fresh database for each test
 * (DBManager is a process-wide singleton that outlives Robolectric's per-test files).
 */
public class TestData {

	public static Item item(String key, long order, String agree, String hate, String collect) {
		return new Gson().fromJson("{key_id:'" + key + "',order_id:" + order + ",page_type:'1',name:'n" + key
				+ "',content:'c" + key + "',agree_count:'" + agree + "',hate_count:'" + hate + "',collect_count:'"
				+ collect + "',share_url:'http://127.0.0.1/s/" + key + "',cate_list:['新闻热点']"
				+ ",pics:[{small_url:'http://127.0.0.1/p/" + key + ".png',big_url:'http://127.0.0.1/b/" + key
				+ ".png',width:'40',height:'30'}]}", Item.class);
	}

	public static void resetDatabase() throws Exception {
		Field session = DBManager.class.getDeclaredField("daoSession");
		session.setAccessible(true);
		session.set(DBManager.getInstance(), null);
	}

	/** Starts the feed's server stand-in on a free port and points the app's setting at it. */
	public static FeedServer startServer(String dataFile) throws Exception {
		FeedServer server = new FeedServer(dataFile, 0);
		useServer(server.start());
		return server;
	}

	public static void useServer(int port) {
		SpConfig.saveStringData(API.SP_SERVER_URL, "http://127.0.0.1:" + port + "/");
	}

	/**
	 * A data file of count text items, order_id 3000000000 + i (beyond an int, as the server's ids
	 * may be), in the categories given in turn.
	 */
	public static String feedFile(int count, String... cates) throws Exception {
		List<String> lines = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			lines.add("t" + i + "\t" + (3000000000L + i) + "\t1\t" + cates[i % cates.length] + "\tname" + i + "\tcontent" + i
					+ "\t" + i + "\t0\t0\t-");
		}
		File file = File.createTempFile("feed", ".tsv");
		Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
		return file.getPath();
	}

	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	/** Runs the main looper while background work goes on, until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle(100);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The row the list shows for position, scrolled to. */
	public static View row(ListView list, int position) {
		list.setSelection(position);
		idle(100);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	public static String latestToast() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}
}
