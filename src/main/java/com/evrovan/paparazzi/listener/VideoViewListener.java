package com.evrovan.paparazzi.listener;

import com.evrovan.paparazzi.adapter.ItemViewWithVideo;

/**
 * Told by a video row which row's play button was tapped, and which page to play.
 */
public interface VideoViewListener {

	void getSelectVideoItem(int position, ItemViewWithVideo itemView);

	void startVideoPlay(String url);
}
