/*
 * A TextView that animates its number in STEPS frames, each one posted STEP_DELAY ms after the
 * last. Each frame shows value * step / STEPS, so the whole run takes about 20 × 50 = 1000 ms.
 * After the last frame it calls the listener. setValue must come before dowork, because each frame
 * reads value when it runs.
 */
package com.evrovan.paparazzi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A number that counts up on screen from 0 to its value, then tells its listener.
 */
public class MagicTextView extends TextView {

	public interface onCompleteListener {
		void onCompleteListener();
	}

	private static final int STEPS = 20;
	private static final int STEP_DELAY = 50;

	private long value;
	private onCompleteListener listener;

	public MagicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setValue(long value) {
		this.value = value;
	}

	public void setOnCompleteListener(onCompleteListener listener) {
		this.listener = listener;
	}

	public void dowork() {
		count(1);
	}

	private void count(final int step) {
		// Multiplying before dividing keeps small values from showing 0 at every step. For value
		// 7: step 1 gives 7/20 = 0, step 3 gives 21/20 = 1, and step 20 gives 140/20 = 7, the
		// exact value. The product is a long, so it overflows only for values near Long.MAX_VALUE
		// / 20.
		setText(String.valueOf(value * step / STEPS));
		// The last frame shows the exact value and stops the chain; the listener is optional.
		if (step == STEPS) {
			if (listener != null) {
				listener.onCompleteListener();
			}
			return;
		}
		// postDelayed runs on the view's UI thread, so setText in the next frame needs no extra
		// thread handling.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				count(step + 1);
			}
		}, STEP_DELAY);
	}
}
