package com.facebook.drawee.backends.pipeline;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import android.content.Context;

/**
 * Stand-in for Fresco's entry point: keeps the pipeline config the app starts it with, and makes
 * the controllers that load images through it.
 */
public class Fresco {

	private static ImagePipelineConfig config;

	public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
		config = imagePipelineConfig;
	}

	public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
		return new PipelineDraweeControllerBuilder();
	}

	public static ImagePipelineConfig getConfig() {
		return config;
	}
}
