/*
 * Shares one OkHttpClient across the app through a lazily made singleton and queues HttpJobs on
 * the application's JobManager. The job queue later runs each job's onRun, which comes back here
 * through getInstance for the same client.
 */
package com.evrovan.paparazzi.net;

import com.evrovan.paparazzi.PapaApplication;
import com.squareup.okhttp.OkHttpClient;

/**
 * Holds the app's one OkHttpClient and queues HttpJobs on the application's JobManager.
 */
public class HttpHelper {

	private static HttpHelper instance;
	private final OkHttpClient client = new OkHttpClient();

	private HttpHelper() {
	}

	/**
	 * Synchronized so that two threads reaching this first at the same time cannot each build a
	 * helper, and with it a second client.
	 */
	public static synchronized HttpHelper getInstance() {
		if (instance == null) {
			instance = new HttpHelper();
		}
		return instance;
	}

	public OkHttpClient getClient() {
		return client;
	}

	public void addRequest(HttpJob job) {
		PapaApplication.getInstance().getJobManager().addJobInBackground(job);
	}
}
