package com.evrovan.paparazzi.detect;

import java.util.List;

/**
 * The playable URLs of one video found on a page.
 */
public class ResultData {

	private final List<String> videos;

	public ResultData(List<String> videos) {
		this.videos = videos;
	}

	public List<String> getVideos() {
		return videos;
	}
}
