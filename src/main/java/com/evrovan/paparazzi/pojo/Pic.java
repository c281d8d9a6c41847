package com.evrovan.paparazzi.pojo;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One picture of an Item. Serializable because Items travel in Intents; toString gives the JSON
 * that Item.convertPicsArrayToStr stores and convertPicsStrToArray parses back.
 */
public class Pic implements Serializable {

	private static final long serialVersionUID = 1L;

	private String small_url;
	private String big_url;
	private String width;
	private String height;

	public String getSmall_url() {
		return small_url;
	}

	public void setSmall_url(String small_url) {
		this.small_url = small_url;
	}

	public String getBig_url() {
		return big_url;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
