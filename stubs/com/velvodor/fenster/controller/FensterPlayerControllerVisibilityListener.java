package com.velvodor.fenster.controller;

/**
 * Stand-in for the video player library's controller listener: told when the controls show or
 * hide.
 */
public interface FensterPlayerControllerVisibilityListener {

	void onControlsVisibilityChange(boolean value);
}
