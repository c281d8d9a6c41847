package com.facebook.imagepipeline.backends.okhttp;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

/**
 * Stand-in for Fresco's okhttp backend factory: a pipeline config that fetches with this client.
 */
public class OkHttpImagePipelineConfigFactory {

	public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient client) {
		return new ImagePipelineConfig.Builder(context, client);
	}
}
