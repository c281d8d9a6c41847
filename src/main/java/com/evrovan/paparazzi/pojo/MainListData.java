/*
 * Gson target for one page of the feed: the Items on that page plus paging flags that the server
 * sends as strings. toString serializes the object back to JSON for logging.
 */
package com.evrovan.paparazzi.pojo;

import com.evrovan.paparazzi.db.gen.Item;
import com.google.gson.Gson;

import java.util.List;

/**
 * One page of the feed. has_next is "1" while older items remain, else "0".
 */
public class MainListData {

	private List<Item> data_list;
	/**
	 * Compared as a string, so "1" and "0" must match exactly.
	 */
	private String has_next;
	private String page_size;

	public List<Item> getData_list() {
		return data_list;
	}

	public void setData_list(List<Item> data_list) {
		this.data_list = data_list;
	}

	public String getHas_next() {
		return has_next;
	}

	public void setHas_next(String has_next) {
		this.has_next = has_next;
	}

	/**
	 * Only a setter exists; nothing shown here reads page_size back.
	 */
	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
