package com.evrovan.paparazzi.pojo;

import com.google.gson.Gson;

/**
 * The server's answer to agree, hate, collect and uncollect: status "0" when done, with the
 * item's new count of that kind.
 */
public class OpStatus {

	private String status;
	private String key_id;
	private String count;

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
