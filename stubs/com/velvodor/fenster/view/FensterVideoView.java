/*
 * Plays a URL in a MediaPlayer drawn onto the view's texture surface: setVideo releases any old
 * player and prepares asynchronously, and start or seekTo calls made before preparation are
 * remembered and applied in onPrepared. Start, pause, completion and stopPlayback tell the
 * play-state listener through updatePausePlay, and a start after a pause also fires
 * OnReStartVideo. The surface may arrive before or after the player, so both paths attach it.
 */
package com.velvodor.fenster.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.velvodor.fenster.controller.SimpleMediaFensterPlayerController;

/**
 * Stand-in for the video player library's view (a modified copy, not served): a TextureView that
 * plays a URL with android.media.MediaPlayer and keeps its controller in step.
 */
public class FensterVideoView extends TextureView implements TextureView.SurfaceTextureListener {

	/** Told when playback starts again after a pause. */
	public interface OnReStartVideo {
		void onReStartListener();
	}

	private MediaPlayer player;
	private boolean prepared;
	private boolean startWhenPrepared;
	private boolean paused;
	private int seekWhenPrepared;
	private Surface surface;
	private SimpleMediaFensterPlayerController controller;
	private SimpleMediaFensterPlayerController playStateListener;
	private MediaPlayer.OnCompletionListener onCompletionListener;
	private MediaPlayer.OnErrorListener onErrorListener;
	private MediaPlayer.OnPreparedListener onPreparedListener;
	private OnReStartVideo onReStartVideo;

	public FensterVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSurfaceTextureListener(this);
	}

	public void setMediaController(SimpleMediaFensterPlayerController controller) {
		this.controller = controller;
		controller.setMediaPlayer(this);
	}

	public void setOnPlayStateListener(SimpleMediaFensterPlayerController listener) {
		playStateListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		onCompletionListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		onErrorListener = listener;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		onPreparedListener = listener;
	}

	public void setOnReStartLister(OnReStartVideo listener) {
		onReStartVideo = listener;
	}

	public void setVideo(String url, int seekInSeconds) {
		release();
		// Seconds become milliseconds, so 5 seeks to 5000 once prepared, while 0 skips the seek.
		seekWhenPrepared = seekInSeconds * 1000;
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				prepared = true;
				if (seekWhenPrepared > 0) {
					mp.seekTo(seekWhenPrepared);
				}
				if (onPreparedListener != null) {
					onPreparedListener.onPrepared(mp);
				}
				if (startWhenPrepared) {
					start();
				}
			}
		});
		final MediaPlayer.OnCompletionListener completion = new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stateChanged();
				if (onCompletionListener != null) {
					onCompletionListener.onCompletion(mp);
				}
			}
		};
		player.setOnCompletionListener(completion);
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				return onErrorListener != null && onErrorListener.onError(mp, what, extra);
			}
		});
		try {
			player.setDataSource(url);
			if (surface != null) {
				player.setSurface(surface);
			}
			player.prepareAsync();
		} catch (Exception e) {
			Log.e("FensterVideoView", "can't open " + url, e);
			// As on the player's own error path, an error left unhandled ends in completion.
			if (onErrorListener == null || !onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)) {
				completion.onCompletion(player);
			}
		}
	}

	public void start() {
		if (player != null && prepared) {
			player.start();
			startWhenPrepared = false;
			if (paused && onReStartVideo != null) {
				onReStartVideo.onReStartListener();
			}
			paused = false;
			stateChanged();
		} else {
			startWhenPrepared = true;
		}
	}

	public void pause() {
		if (player != null && prepared && player.isPlaying()) {
			player.pause();
			paused = true;
			stateChanged();
		}
		startWhenPrepared = false;
	}

	public boolean isPlaying() {
		return player != null && prepared && player.isPlaying();
	}

	public void seekTo(int ms) {
		if (player != null && prepared) {
			player.seekTo(ms);
		} else {
			seekWhenPrepared = ms;
		}
	}

	public int getCurrentPosition() {
		return player != null && prepared ? player.getCurrentPosition() : 0;
	}

	public int getDuration() {
		return player != null && prepared ? player.getDuration() : 0;
	}

	public void stopPlayback() {
		if (player != null && prepared) {
			player.stop();
		}
		release();
		stateChanged();
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		prepared = false;
		paused = false;
		startWhenPrepared = false;
	}

	private void stateChanged() {
		if (playStateListener != null) {
			playStateListener.updatePausePlay();
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
		surface = new Surface(texture);
		if (player != null) {
			player.setSurface(surface);
		}
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
		if (player != null) {
			player.setSurface(null);
		}
		surface = null;
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture texture) {
	}
}
