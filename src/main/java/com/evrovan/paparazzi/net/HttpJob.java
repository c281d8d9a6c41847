/*
 * Wraps one prepared OkHttp request as a job-queue Job. When the queue runs it, onRun executes the
 * request synchronously with HttpHelper's shared client. It then reports to the APICallback: onOK
 * for a 2xx response, onError for an IOException or any other status, and onCancel when the queue
 * cancels the job. The callback receives the job itself, so a caller can set a tag before queueing
 * and read it back to tell its requests apart.
 */
package com.evrovan.paparazzi.net;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Runs one request with HttpHelper's client and tells the callback how it went.
 */
public class HttpJob extends Job {

	/**
	 * Transient so that Java serialization of the job skips the request and callback, which are
	 * held only in memory.
	 */
	private final transient Request request;
	private final transient APICallback callback;
	private String tag;

	public HttpJob(Request request, APICallback callback) {
		// Params(1) gives every HttpJob the same priority of 1.
		super(new Params(1));
		this.request = request;
		this.callback = callback;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	@Override
	public void onAdded() {
	}

	@Override
	public void onRun() throws Throwable {
		Response response;
		try {
			// execute() blocks, which is fine here because the job queue calls onRun on its own
			// worker thread.
			response = HttpHelper.getInstance().getClient().newCall(request).execute();
		} catch (IOException e) {
			callback.onError(this);
			return;
		}
		// isSuccessful() is true for codes 200 to 299; a redirect or error status goes to onError.
		if (response.isSuccessful()) {
			// The finally block closes the body even when onOK throws, so the connection is
			// released either way.
			try {
				callback.onOK(this, response, response.body().charStream());
			} finally {
				response.body().close();
			}
		} else {
			response.body().close();
			callback.onError(this);
		}
	}

	@Override
	protected void onCancel() {
		callback.onCancel(this);
	}

	@Override
	protected boolean shouldReRunOnThrowable(Throwable throwable) {
		// A throwable from onRun, including one thrown by the callback, is not retried.
		return false;
	}
}
