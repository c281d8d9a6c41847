/*
 * Holds, as plain strings, the item fields that a detail page's bridge action carries, filled by
 * Gson from the action's JSON by field name. Counts and picture sizes stay strings here, so a
 * caller must parse them itself. The getters only read, and toString serializes the object back
 * with Gson.
 */
package com.evrovan.paparazzi.pojo;

import com.google.gson.Gson;

/**
 * The item data a detail page hands to the JavaScript bridge (action type "200").
 */
public class ActionData {

	private String key_id;
	private String page_type;
	private String[] cate_list;
	private String name;
	private String content;
	private String agree_count;
	private String collect_count;
	private String hate_count;
	private String share_url;
	private String small_url;
	private String small_width;
	private String small_height;

	public String getKey_id() {
		return key_id;
	}

	public String getPage_type() {
		return page_type;
	}

	public String[] getCate_list() {
		return cate_list;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getAgree_count() {
		return agree_count;
	}

	public String getCollect_count() {
		return collect_count;
	}

	public String getHate_count() {
		return hate_count;
	}

	public String getShare_url() {
		return share_url;
	}

	public String getSmall_url() {
		return small_url;
	}

	public String getSmall_width() {
		return small_width;
	}

	public String getSmall_height() {
		return small_height;
	}

	@Override
	public String toString() {
		// Gson writes the snake_case field names exactly as they are declared, so the output uses
		// the same keys the input was read with.
		return new Gson().toJson(this);
	}
}
