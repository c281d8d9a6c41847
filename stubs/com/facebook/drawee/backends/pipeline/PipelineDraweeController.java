/*
 * Each attach reads the disk file or network and decodes again, whereas Fresco first looks in its
 * in-memory bitmap cache.
 */
package com.facebook.drawee.backends.pipeline;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for Fresco's pipeline controller: fetches the image with the pipeline's OkHttpClient
 * off the main thread (kept in the disk cache), decodes it, shows it and tells the listener on the
 * main thread. A tap on a failed view loads again when tap-to-retry is on.
 */
public class PipelineDraweeController implements DraweeController {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final Uri uri;
	private final boolean tapToRetryEnabled;
	private final ControllerListener listener;

	PipelineDraweeController(Uri uri, boolean tapToRetryEnabled, ControllerListener listener) {
		this.uri = uri;
		this.tapToRetryEnabled = tapToRetryEnabled;
		this.listener = listener;
	}

	@Override
	public void attach(final SimpleDraweeView view) {
		view.setImageDrawable(null);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					deliver(view, decode(view, fetch()), null);
				} catch (Exception e) {
					deliver(view, null, e);
				}
			}
		}, "image").start();
	}

	private byte[] fetch() throws IOException {
		DiskCacheConfig cache = Fresco.getConfig().getMainDiskCacheConfig();
		// The cached file is named by the hex of the URI string's hashCode, whereas Fresco names
		// disk cache entries by a SHA-1 hash of the cache key.
		File cached = cache == null ? null : new File(cache.getDirectory(), Integer.toHexString(uri.toString().hashCode()));
		if (cached != null && cached.isFile()) {
			return Files.readAllBytes(cached.toPath());
		}
		Response response = Fresco.getConfig().getClient()
				.newCall(new Request.Builder().url(uri.toString()).build()).execute();
		if (!response.isSuccessful()) {
			response.body().close();
			throw new IOException("HTTP " + response.code() + " for " + uri);
		}
		byte[] bytes = response.body().bytes();
		if (cached != null) {
			cache.getDirectory().mkdirs();
			Files.write(cached.toPath(), bytes);
			trim(cache);
		}
		return bytes;
	}

	/** Keeps the cache within its size, dropping the oldest files first. */
	private static synchronized void trim(DiskCacheConfig cache) {
		File[] files = cache.getDirectory().listFiles();
		Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
		long total = 0;
		for (File file : files) {
			total += file.length();
		}
		for (int i = 0; i < files.length && total > cache.getMaxCacheSize(); i++) {
			total -= files[i].length();
			files[i].delete();
		}
	}

	private Drawable decode(View view, byte[] bytes) throws IOException {
		if (Build.VERSION.SDK_INT >= 28 && bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F') {
			Drawable animated = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(bytes)));
			if (animated instanceof Animatable) {
				return animated;
			}
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		if (bitmap == null) {
			throw new IOException("can't decode " + uri);
		}
		return new BitmapDrawable(view.getResources(), bitmap);
	}

	private void deliver(final SimpleDraweeView view, final Drawable drawable, final Throwable failure) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				if (view.getController() != PipelineDraweeController.this) {
					return;
				}
				if (failure != null) {
					if (tapToRetryEnabled) {
						// Each failure allows one more tap with no limit, whereas Fresco's
						// tap-to-retry gives up after four taps.
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								view.setOnClickListener(null);
								view.setClickable(false);
								attach(view);
							}
						});
					}
					if (listener != null) {
						listener.onFailure(uri.toString(), failure);
					}
					return;
				}
				view.setImageDrawable(drawable);
				if (listener != null) {
					listener.onFinalImageSet(uri.toString(), new ImageInfo() {
						@Override
						public int getWidth() {
							return drawable.getIntrinsicWidth();
						}

						@Override
						public int getHeight() {
							return drawable.getIntrinsicHeight();
						}
					}, drawable instanceof Animatable ? (Animatable) drawable : null);
				}
			}
		});
	}
}
