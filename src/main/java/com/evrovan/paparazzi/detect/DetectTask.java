/*
 * Looks up one page off the main thread. execute starts a thread that runs detect, then posts the
 * outcome through a Handler on the main looper, so every listener call runs on the UI thread.
 * detect fetches the URL with the shared HTTP client and either returns the URL itself for a video
 * response or parses the HTML for video elements.
 */
package com.evrovan.paparazzi.detect;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evrovan.paparazzi.net.HttpHelper;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page in the background and finds its playable videos: the URL itself when it answers
 * with a video, else the src of each video element and its source elements.
 */
public class DetectTask {

	private final Resource resource;
	private final Detect.Listeners listeners;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public DetectTask(Resource resource, Detect.Listeners listeners) {
		this.resource = resource;
		this.listeners = listeners;
	}

	public void execute() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final List<ResultData> results = detect();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// An empty result is reported as an error with no Throwable, so
							// onSuccess never gets an empty list.
							if (results.isEmpty()) {
								listeners.onError("no video in " + resource.getUrl(), null);
							} else {
								listeners.onSuccess(results);
							}
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listeners.onError("can't fetch " + resource.getUrl(), e);
						}
					});
				}
			}
		}, "detect").start();
	}

	private List<ResultData> detect() throws Exception {
		List<ResultData> results = new ArrayList<ResultData>();
		Request request = new Request.Builder().url(resource.getUrl()).build();
		Response response = HttpHelper.getInstance().getClient().newCall(request).execute();
		try {
			if (!response.isSuccessful()) {
				// Thrown inside the try so the body is still closed; execute reports it as a fetch
				// error.
				throw new Exception("HTTP " + response.code());
			}
			MediaType type = response.body().contentType();
			// For a Content-Type such as video/mp4 the type part is "video", so the URL itself is
			// the one result and the body is never read.
			if (type != null && "video".equals(type.type())) {
				List<String> videos = new ArrayList<String>();
				videos.add(resource.getUrl());
				results.add(new ResultData(videos));
				return results;
			}
			// The URL is passed as the base URI, so absUrl in addSource resolves relative src
			// values against it.
			Document page = Jsoup.parse(response.body().string(), resource.getUrl());
			for (Element video : page.select("video")) {
				List<String> videos = new ArrayList<String>();
				addSource(video, videos);
				for (Element source : video.select("source")) {
					addSource(source, videos);
				}
				if (!videos.isEmpty()) {
					results.add(new ResultData(videos));
				}
			}
			return results;
		} finally {
			response.body().close();
		}
	}

	private void addSource(Element element, List<String> videos) {
		// absUrl returns an empty string when src is missing or can't be resolved, and the
		// emptiness check drops that case.
		String src = element.absUrl("src");
		if (!TextUtils.isEmpty(src)
				&& (TextUtils.isEmpty(resource.getSelector()) || element.is(resource.getSelector()))) {
			videos.add(src);
		}
	}
}
