/*
 * Collects a URI, tap-to-retry flag and listener, then builds a controller that holds them.
 */
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Stand-in for Fresco's controller builder.
 */
public class PipelineDraweeControllerBuilder {

	private Uri uri;
	private boolean tapToRetryEnabled;
	private ControllerListener listener;

	public PipelineDraweeControllerBuilder setUri(Uri uri) {
		this.uri = uri;
		return this;
	}

	public PipelineDraweeControllerBuilder setTapToRetryEnabled(boolean enabled) {
		tapToRetryEnabled = enabled;
		return this;
	}

	public PipelineDraweeControllerBuilder setControllerListener(ControllerListener listener) {
		this.listener = listener;
		return this;
	}

	public DraweeController build() {
		return new PipelineDraweeController(uri, tapToRetryEnabled, listener);
	}
}
