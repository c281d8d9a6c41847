package com.facebook.cache.disk;

import java.io.File;

/**
 * Stand-in for Fresco's DiskCacheConfig (Fresco's pipeline needs native libraries no JVM here
 * loads): where the image cache lives and how large it may grow.
 */
public class DiskCacheConfig {

	private final File directory;
	private final long maxCacheSize;

	private DiskCacheConfig(Builder builder) {
		directory = new File(builder.baseDirectoryPath, builder.baseDirectoryName);
		maxCacheSize = builder.maxCacheSize;
	}

	public File getDirectory() {
		return directory;
	}

	public long getMaxCacheSize() {
		return maxCacheSize;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	public static class Builder {
		private File baseDirectoryPath;
		private String baseDirectoryName = "image_cache";
		private long maxCacheSize = 40 * 1024 * 1024;

		public Builder setBaseDirectoryPath(File baseDirectoryPath) {
			this.baseDirectoryPath = baseDirectoryPath;
			return this;
		}

		public Builder setBaseDirectoryName(String baseDirectoryName) {
			this.baseDirectoryName = baseDirectoryName;
			return this;
		}

		public Builder setMaxCacheSize(long maxCacheSize) {
			this.maxCacheSize = maxCacheSize;
			return this;
		}

		public DiskCacheConfig build() {
			return new DiskCacheConfig(this);
		}
	}
}
