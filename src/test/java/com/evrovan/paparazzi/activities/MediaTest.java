/*
 * Robolectric tests of the media screens reached from the feed: the big-image screen with its
 * error page and reload, inline video in the main screen with its full-screen toggle, a retry
 * after video detection fails, and the stand-alone video player finishing or failing. The
 * superclass gives each test a fresh database, the network on and the feed's server. Failure cases
 * stop that server, then restart it on the port read from server_url so the stored URL still
 * points at it. Each video URL is registered with ShadowMediaPlayer before playback so the shadow
 * player can prepare it.
 */
package com.evrovan.paparazzi.activities;

import static com.evrovan.paparazzi.TestData.idle;
import static com.evrovan.paparazzi.TestData.row;
import static com.evrovan.paparazzi.TestData.waitFor;
import static com.evrovan.paparazzi.activities.FeedTest.list;
import static com.evrovan.paparazzi.activities.FeedTest.openFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import com.evrovan.paparazzi.R;
import com.evrovan.paparazzi.TestData;
import com.evrovan.paparazzi.sp.SpConfig;
import com.velvodor.fenster.view.FensterVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import feedserver.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class MediaTest extends ServedTest {



	/**
	 * Registers url with the shadow media player: millis is the reported duration, and the second
	 * argument, 0, is the preparation delay, so preparing completes at once.
	 */
	static void deviceCanPlay(String url, int millis) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	@Test
	public void bigImageShowsTheSecondPictureOrTheErrorPageWhoseReloadRetries() throws Exception {
		MainActivity main = openFeed(12);
		row(list(main), 1).performClick();
		// The click only records the intent; the big-image screen is built from that intent by
		// hand below.
		Intent open = shadowOf(main).getNextStartedActivity();
		// The port is read before stopping so the restarted server answers at the URL already
		// saved as server_url.
		int port = java.net.URI.create(SpConfig.getStringData("server_url")).getPort();
		// Stopping before the screen is built makes its first image load fail.
		server.stop();
		ShowBigImageActivity big = Robolectric.buildActivity(ShowBigImageActivity.class, open).setup().get();
		View error = big.findViewById(R.id.error);
		// The progress bar must already be hidden once the error page shows.
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, big.findViewById(R.id.load_more_progressBar).getVisibility());

		// Same data file and same port as the server the superclass started.
		server = new FeedServer(FeedTest.FEED, port);
		server.start();
		// The reload button retries the load against the restarted server.
		big.findViewById(R.id.reload).performClick();
		ImageView image = big.findViewById(R.id.sdv_big_image);
		waitFor(() -> image.getDrawable() != null);
		// The drawable's intrinsic width is 800, so the picture came from the restarted server.
		assertEquals(800, image.getDrawable().getIntrinsicWidth());
		assertEquals(View.INVISIBLE, error.getVisibility());
		assertEquals(View.INVISIBLE, big.findViewById(R.id.load_more_progressBar).getVisibility());
	}

	@Test
	public void inlineVideoPlaysTheDetectedMediaInTheRowsPlaceAndTogglesFullScreen() throws Exception {
		MainActivity main = openFeed(12);
		// Registered before the tap so the URL the row's detection finds can be prepared with a
		// 60000 ms duration.
		deviceCanPlay(SpConfig.getStringData("server_url") + "media/v1.mp4", 60000);
		View playRow = row(list(main), 2);
		playRow.findViewById(R.id.iv_video_play).performClick();
		View video = main.findViewById(R.id.rl_video);
		// The loading icon turning GONE marks the end of preparing, so the width check below sees
		// the final layout.
		waitFor(() -> video.getVisibility() == View.VISIBLE
				&& main.findViewById(R.id.iv_loading).getVisibility() == View.GONE);
		// The video container takes the width of the row's thumbnail, so it plays in the row's
		// place.
		assertEquals(playRow.findViewById(R.id.video_img).getWidth(), video.getLayoutParams().width);

		// The same button enters full screen (landscape, title hidden) and, on the second tap
		// below, leaves it.
		main.findViewById(R.id.btn_all).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
		assertEquals(View.GONE, main.findViewById(R.id.title_view).getVisibility());
		// In full screen a touch toggles the controls, and the navigation bar hides only with them.
		View controls = main.findViewById(R.id.play_video_controller);
		// Two touches toggle the controls one way and back, so the check covers both the shown and
		// the hidden case.
		for (int i = 0; i < 2; i++) {
			// The arguments are down time, event time, action, x, y and meta state.
			video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
			assertEquals(controls.getVisibility() != View.VISIBLE,
					(main.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
		}
		main.findViewById(R.id.btn_all).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
		assertEquals(View.VISIBLE, main.findViewById(R.id.title_view).getVisibility());
	}

	@Test
	public void aVideoWhoseDetectionFailedPlaysOnTheNextTap() throws Exception {
		MainActivity main = openFeed(12);
		deviceCanPlay(SpConfig.getStringData("server_url") + "media/v1.mp4", 60000);
		int port = java.net.URI.create(SpConfig.getStringData("server_url")).getPort();
		// With the server down, detection of the row's video fails on the first tap.
		server.stop();
		View play = row(list(main), 2).findViewById(R.id.iv_video_play);
		play.performClick();
		waitFor(() -> main.findViewById(R.id.iv_loading).getVisibility() == View.GONE);
		// The black cover staying GONE shows that nothing started playing after the failed
		// detection.
		assertEquals(View.GONE, main.findViewById(R.id.iv_black).getVisibility());

		server = new FeedServer(FeedTest.FEED, port);
		server.start();
		// The second tap must detect again instead of reusing the failed result.
		play.performClick();
		FensterVideoView texture = main.findViewById(R.id.play_video_texture);
		waitFor(texture::isPlaying);
	}

	@Test
	public void videoPlayActivityPlaysItsUrlAndClosesWhenItCompletes() {
		String url = SpConfig.getStringData("server_url") + "media/v2.mp4";
		// A 1000 ms duration, shorter than the later 2000 ms idle, so the player completes before
		// the final check.
		deviceCanPlay(url, 1000);
		Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videoUrl", url);
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
		idle(100);
		// Visible controls and a hidden progress bar show the source was prepared.
		assertEquals(View.VISIBLE, player.findViewById(R.id.play_video_controller).getVisibility());
		assertEquals(View.GONE, player.findViewById(R.id.progressBar).getVisibility());
		idle(2000);
		assertTrue(player.isFinishing());
	}

	@Test
	public void videoPlayActivityClosesWhenThePlayerRefusesItsSource() {
		String url = SpConfig.getStringData("server_url") + "media/refused.mp4";
		// setDataSource on this URL throws the IOException, so the activity finishes during setup
		// with no idling needed.
		ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("refused"));
		Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("videoUrl", url);
		VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
		assertTrue(player.isFinishing());
	}
}
