/*
 * Robolectric tests of DetectTask, which fetches the page of a Resource, picks video sources by an
 * optional CSS selector and reports them to its listeners. A MockWebServer started and shut down
 * around each test serves the pages. detect() clears the last result, runs a task, then waits at
 * most 100 rounds of 50 ms, about 5 s, idling the main looper each round until a success or an
 * error arrives.
 */
package com.evrovan.paparazzi.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetectTaskTest {

	private final MockWebServer server = new MockWebServer();
	private List<ResultData> found;
	private String error;

	@Before
	public void setUp() throws Exception {
		server.start();
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	private void detect(String path, String selector) throws InterruptedException {
		// Cleared first so a result from an earlier call in the same test is not taken for this
		// one.
		found = null;
		error = null;
		new DetectTask(new Resource(server.url(path).toString(), selector), new Detect.Listeners() {
			@Override
			public void onSuccess(List<ResultData> resultDatas) {
				found = resultDatas;
			}

			@Override
			public void onError(String msg, Throwable t) {
				error = msg;
			}
		}).execute();
		for (int i = 0; i < 100 && found == null && error == null; i++) {
			Thread.sleep(50);
			// The listener callbacks arrive only when the main looper is idled, so it is idled
			// each round.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void findsTheVideoSourcesOfAPage() throws Exception {
		// Two video elements give two results; '/m/a.mp4' resolves against the server root,
		// 'b.webm' against the page's folder, and the absolute URL stays as written.
		server.enqueue(new MockResponse().setBody("<html><video src='/m/a.mp4'><source src='b.webm'></video>"
				+ "<video><source class='hd' src='http://cdn/c.mp4'></video></html>"));
		detect("/page/x.html", "");
		assertEquals(2, found.size());
		assertEquals(Arrays.asList(server.url("/m/a.mp4").toString(), server.url("/page/b.webm").toString()),
				found.get(0).getVideos());
		assertEquals(Arrays.asList("http://cdn/c.mp4"), found.get(1).getVideos());

		server.enqueue(new MockResponse().setBody("<video src='/m/a.mp4'><source class='hd' src='/m/hd.mp4'></video>"));
		// The ".hd" selector keeps only the matching source and skips the video's own src.
		detect("/page/y.html", ".hd");
		assertEquals(Arrays.asList(server.url("/m/hd.mp4").toString()), found.get(0).getVideos());
	}

	@Test
	public void takesADirectVideoAsItIs() throws Exception {
		// A response with a video content type is taken as the video itself, at the requested URL.
		server.enqueue(new MockResponse().setHeader("Content-Type", "video/mp4").setBody("ftyp"));
		detect("/media/v.mp4", "");
		assertEquals(Arrays.asList(server.url("/media/v.mp4").toString()), found.get(0).getVideos());
	}

	@Test
	public void reportsAnErrorForAPageWithoutVideoOrAFailedFetch() throws Exception {
		server.enqueue(new MockResponse().setBody("<html><p>no video</p></html>"));
		detect("/page/z.html", "");
		assertNull(found);
		assertTrue(error.startsWith("no video"));

		// A 404 yields the fetch error, not the no-video one.
		server.enqueue(new MockResponse().setResponseCode(404));
		detect("/page/gone.html", "");
		assertNull(found);
		assertTrue(error.startsWith("can't fetch"));
	}
}
