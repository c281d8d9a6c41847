package com.evrovan.paparazzi.detect;

/**
 * A page to search for videos; selector, when not empty, keeps only the video and source
 * elements it matches.
 */
public class Resource {

	private final String url;
	private final String selector;

	public Resource(String url, String selector) {
		this.url = url;
		this.selector = selector;
	}

	public String getUrl() {
		return url;
	}

	public String getSelector() {
		return selector;
	}
}
