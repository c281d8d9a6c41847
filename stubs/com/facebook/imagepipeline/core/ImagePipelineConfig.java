package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.squareup.okhttp.OkHttpClient;

/**
 * Stand-in for Fresco's ImagePipelineConfig: the client images are fetched with and the disk
 * cache they are kept in.
 */
public class ImagePipelineConfig {

	private final OkHttpClient client;
	private final DiskCacheConfig mainDiskCacheConfig;

	private ImagePipelineConfig(Builder builder) {
		client = builder.client;
		// This stays null unless set, and then the controller caches nothing on disk, whereas
		// Fresco falls back to a default disk cache.
		mainDiskCacheConfig = builder.mainDiskCacheConfig;
	}

	public OkHttpClient getClient() {
		return client;
	}

	public DiskCacheConfig getMainDiskCacheConfig() {
		return mainDiskCacheConfig;
	}

	public static class Builder {
		private final OkHttpClient client;
		private DiskCacheConfig mainDiskCacheConfig;

		public Builder(Context context, OkHttpClient client) {
			this.client = client;
		}

		public Builder setMainDiskCacheConfig(DiskCacheConfig mainDiskCacheConfig) {
			this.mainDiskCacheConfig = mainDiskCacheConfig;
			return this;
		}

		public ImagePipelineConfig build() {
			return new ImagePipelineConfig(this);
		}
	}
}
