package com.evrovan.paparazzi.pojo;

import com.google.gson.Gson;

/**
 * A user's action on an item, posted on the EventBus. cate: 0 agree, 1 hate, 2 collect; type: 0
 * collect, 1 uncollect.
 */
public class Operation {

	private String key_id;
	private int cate;
	private int type;

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public int getCate() {
		return cate;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
