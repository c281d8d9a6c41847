/*
 * Robolectric tests of the API request builders sent through HttpHelper. Before each test a
 * MockWebServer starts and its root URL is saved under API.SP_SERVER_URL, so requests reach it.
 * The shared callback puts each outcome into a blocking queue: the parsed MainListData on success,
 * "error " plus the job's tag on failure, "cancel" on cancel. Tests poll that queue or the
 * server's recorded requests with a 10 s timeout, then check the request's method, path and body.
 */
package com.evrovan.paparazzi.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evrovan.paparazzi.pojo.MainListData;
import com.evrovan.paparazzi.sp.SpConfig;
import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Reader;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class APITest {

	private final MockWebServer server = new MockWebServer();
	/**
	 * Four slots, one per request the largest test sends; add throws once the queue is full.
	 */
	private final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(4);
	private final APICallback callback = new APICallback() {
		@Override
		public void onOK(HttpJob job, Response response, Reader jsonReader) {
			// Gson's fromJson on a Reader parses leniently, which lets the test bodies use
			// unquoted keys and single quotes.
			answers.add(new Gson().fromJson(jsonReader, MainListData.class));
		}

		@Override
		public void onError(HttpJob job) {
			answers.add("error " + job.getTag());
		}

		@Override
		public void onCancel(HttpJob job) {
			answers.add("cancel");
		}
	};

	@Before
	public void setUp() throws Exception {
		server.start();
		SpConfig.saveStringData(API.SP_SERVER_URL, server.url("/").toString());
	}

	@After
	public void tearDown() throws Exception {
		server.shutdown();
	}

	@Test
	public void refreshReachesOnOKWithThePage() throws Exception {
		server.enqueue(new MockResponse().setBody(
				"{data_list:[{key_id:'a',order_id:9,pics:[{small_url:'s',width:'4',height:'3'}]}],has_next:'1',page_size:'20'}"));
		// The three arguments become order_id, page_size and cate_ids in the query, as the path
		// assertion below shows.
		HttpJob job = new HttpJob(API.refreshList("-1", "20", "4"), callback);
		HttpHelper.getInstance().addRequest(job);
		MainListData page = (MainListData) answers.poll(10, TimeUnit.SECONDS);
		assertEquals("1", page.getHas_next());
		assertEquals("s", page.getData_list().get(0).getPics()[0].getSmall_url());
		assertEquals("/list?order_id=-1&page_size=20&cate_ids=4", server.takeRequest().getPath());
	}

	@Test
	public void failingAnswerReachesOnError() throws Exception {
		server.enqueue(new MockResponse().setResponseCode(500));
		HttpJob job = new HttpJob(API.refreshList("1234", "20", "0"), callback);
		// The tag appears in the error answer, which ties the failure to this job.
		job.setTag("1234");
		HttpHelper.getInstance().addRequest(job);
		assertEquals("error 1234", answers.poll(10, TimeUnit.SECONDS));
		assertTrue(server.takeRequest().getPath().startsWith("/list?order_id=1234&"));
	}

	@Test
	public void agreeHateCollectAndUncollectSendTheirRequest() throws Exception {
		for (int i = 0; i < 4; i++) {
			// One answer queued for each of the four calls below.
			server.enqueue(new MockResponse().setBody("{status:'0'}"));
		}
		API.doAgreeOrHateOnNet(true, "k1", callback);
		assertEquals("/agree key_id=k1", describe(server.takeRequest(10, TimeUnit.SECONDS)));
		API.doAgreeOrHateOnNet(false, "k1", callback);
		assertEquals("/hate key_id=k1", describe(server.takeRequest(10, TimeUnit.SECONDS)));
		API.doCollectOnNet(true, "k2", callback);
		assertEquals("/collect key_id=k2", describe(server.takeRequest(10, TimeUnit.SECONDS)));
		API.doCollectOnNet(false, "k2", callback);
		assertEquals("/uncollect key_id=k2", describe(server.takeRequest(10, TimeUnit.SECONDS)));
	}

	private static String describe(RecordedRequest request) {
		// Every one of these calls must be a POST; the path and body are joined with a space, e.g.
		// "/agree key_id=k1".
		assertEquals("POST", request.getMethod());
		return request.getPath() + " " + request.getBody().readUtf8();
	}
}
