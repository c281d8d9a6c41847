/*
 * Install this as the list's only scroll listener and register the real ones with addListener.
 * Events reach them in the order they were added, and after destory they go nowhere.
 */
package com.evrovan.paparazzi.listener;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list takes one scroll listener: this one forwards each scroll event to every listener added.
 */
public class ScrollListenerDispatch implements AbsListView.OnScrollListener {

	/**
	 * Duplicates are kept, so a listener added twice gets each event twice.
	 */
	private final List<AbsListView.OnScrollListener> listeners = new ArrayList<AbsListView.OnScrollListener>();

	public void addListener(AbsListView.OnScrollListener listener) {
		listeners.add(listener);
	}

	public void destory() {
		listeners.clear();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		for (AbsListView.OnScrollListener listener : listeners) {
			listener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		for (AbsListView.OnScrollListener listener : listeners) {
			listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
