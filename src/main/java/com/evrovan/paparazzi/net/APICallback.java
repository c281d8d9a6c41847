package com.evrovan.paparazzi.net;

import com.squareup.okhttp.Response;

import java.io.Reader;

/**
 * Answer of one HttpJob, called on the job's consumer thread.
 */
public interface APICallback {

	void onOK(HttpJob job, Response response, Reader jsonReader);

	void onError(HttpJob job);

	void onCancel(HttpJob job);
}
