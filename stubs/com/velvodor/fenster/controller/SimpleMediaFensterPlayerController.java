package com.velvodor.fenster.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrovan.paparazzi.R;
import com.velvodor.fenster.view.FensterVideoView;

import java.util.Locale;

/**
 * Stand-in for the video player library's controller (a modified copy, not served): play/pause,
 * progress and times of its FensterVideoView, and the full-screen button btn_all.
 */
public class SimpleMediaFensterPlayerController extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

	public ImageButton btn_all;
	private final ImageButton pauseButton;
	private final SeekBar progress;
	private final TextView currentTime;
	private final TextView endTime;
	private FensterVideoView player;
	private FensterPlayerControllerVisibilityListener visibilityListener;

	private final Runnable updater = new Runnable() {
		@Override
		public void run() {
			if (player != null && getVisibility() == VISIBLE) {
				int position = player.getCurrentPosition();
				int duration = player.getDuration();
				progress.setProgress(duration > 0 ? (int) (1000L * position / duration) : 0);
				currentTime.setText(time(position));
				endTime.setText(time(duration));
				postDelayed(this, 1000);
			}
		}
	};

	public SimpleMediaFensterPlayerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_media_controller, this, true);
		btn_all = (ImageButton) findViewById(R.id.btn_all);
		pauseButton = (ImageButton) findViewById(R.id.media_controller_pause);
		progress = (SeekBar) findViewById(R.id.media_controller_progress);
		currentTime = (TextView) findViewById(R.id.media_controller_time_current);
		endTime = (TextView) findViewById(R.id.media_controller_time);
		progress.setMax(1000);
		progress.setOnSeekBarChangeListener(this);
		pauseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (player.isPlaying()) {
					player.pause();
				} else {
					player.start();
				}
			}
		});
		setVisibility(GONE);
	}

	public void setMediaPlayer(FensterVideoView player) {
		this.player = player;
	}

	public void setVisibilityListener(FensterPlayerControllerVisibilityListener listener) {
		visibilityListener = listener;
	}

	public void setButtonListener(OnClickListener listener) {
		btn_all.setOnClickListener(listener);
	}

	/**
	 * The controls stay shown until hide() is called, whereas Android's MediaController.show()
	 * hides itself after three seconds.
	 */
	public void show() {
		setVisibility(VISIBLE);
		updatePausePlay();
		removeCallbacks(updater);
		post(updater);
		if (visibilityListener != null) {
			visibilityListener.onControlsVisibilityChange(true);
		}
	}

	public void hide() {
		setVisibility(GONE);
		removeCallbacks(updater);
		if (visibilityListener != null) {
			visibilityListener.onControlsVisibilityChange(false);
		}
	}

	/** Follows the player's state: the button shows what a tap will do. */
	public void updatePausePlay() {
		boolean playing = player != null && player.isPlaying();
		pauseButton.setImageResource(playing ? R.drawable.ic_media_pause : R.drawable.ic_media_play);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
		if (fromUser && player != null) {
			player.seekTo((int) ((long) player.getDuration() * value / 1000));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	private static String time(int ms) {
		int seconds = ms / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}
}
