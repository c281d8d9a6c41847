package com.handmark.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.paparazzi.R;

/**
 * Stand-in for the pull-to-refresh library (a modified copy, not served): a view holding a
 * refreshable view, with a header shown while pulling down at its top or refreshing, and a
 * footer likewise at its end. Released past the threshold, a pull refreshes from the start or
 * loads more, as the mode allows. The header's offset is told to the header scroll listener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface onHeaderScrollListener {
		void onHeaderScrollListener(int value);
	}

	private final View header;
	private final View footer;
	private final T refreshableView;
	private final int threshold;
	private final int touchSlop;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> refreshListener;
	private onHeaderScrollListener headerScrollListener;
	private boolean refreshing;
	private View pulling;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
		footer = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this, false);
		refreshableView = createRefreshableView(context, attrs);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// The release threshold is a fixed 60dp, whereas the library uses the measured size of the
		// header or footer.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	public void setHeaderScrollListener(onHeaderScrollListener listener) {
		headerScrollListener = listener;
	}

	/** Starts a refresh from the start, as if pulled down. */
	public void setRefreshing(boolean doScroll) {
		// doScroll is ignored and the header opens at once, whereas the library can scroll it into
		// view smoothly.
		if (!refreshing) {
			startRefresh(header);
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		// The header and footer snap shut at once, whereas the library scrolls them back smoothly.
		setOffset(header, 0);
		setOffset(footer, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return detectPull(event);
	}

	private boolean detectPull(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = null;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && pulling == null) {
			float dy = event.getY() - downY;
			if (dy > touchSlop && isReadyForPullStart()) {
				pulling = header;
			} else if (dy < -touchSlop && mode == Mode.BOTH && isReadyForPullEnd()) {
				pulling = footer;
			}
		}
		return pulling != null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!detectPull(event)) {
			return event.getAction() == MotionEvent.ACTION_DOWN;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			setOffset(pulling, (int) (Math.abs(event.getY() - downY) / 2));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (pulling.getLayoutParams().height >= threshold) {
				startRefresh(pulling);
			} else {
				setOffset(pulling, 0);
			}
			pulling = null;
		}
		return true;
	}

	private void startRefresh(View from) {
		refreshing = true;
		setOffset(from, threshold);
		if (refreshListener != null) {
			if (from == header) {
				refreshListener.onPullDownToRefresh(this);
			} else {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	private void setOffset(View view, int offset) {
		boolean start = view == header;
		int label;
		if (refreshing) {
			label = start ? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_refresh_from_bottom_refreshing_label;
		} else if (offset >= threshold) {
			label = start ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_from_bottom_release_label;
		} else {
			label = start ? R.string.pull_to_refresh_pull_label : R.string.pull_to_refresh_from_bottom_pull_label;
		}
		((TextView) view.findViewById(R.id.pull_to_refresh_text)).setText(label);
		view.findViewById(R.id.pull_to_refresh_progress).setVisibility(refreshing ? VISIBLE : GONE);
		// The header or footer grows in height, and the refreshable view shrinks by as much,
		// whereas the library scrolls the whole layout.
		view.getLayoutParams().height = offset;
		view.requestLayout();
		if (start && headerScrollListener != null) {
			headerScrollListener.onHeaderScrollListener(offset);
		}
	}
}
