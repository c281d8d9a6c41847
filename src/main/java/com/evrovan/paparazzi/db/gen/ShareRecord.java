/*
 * Plain holder for a share record: a row key, an entry's key_id, its hate and agree counts as
 * strings, and update_time and order_id as numbers. It has only constructors and accessors, and
 * DaoSession registers it with ShareRecordDao for storage.
 */
package com.evrovan.paparazzi.db.gen;

public class ShareRecord {

	/**
	 * Every field is a wrapper, so any may be null, including _id before the record is stored.
	 */
	private Long _id;
	private String key_id;
	private String hate_count;
	private String agree_count;
	private Long update_time;
	private Long order_id;

	public ShareRecord() {
	}

	public ShareRecord(Long _id) {
		this._id = _id;
	}

	/**
	 * Takes the values in field order, with _id first.
	 */
	public ShareRecord(Long _id, String key_id, String hate_count, String agree_count, Long update_time, Long order_id) {
		this._id = _id;
		this.key_id = key_id;
		this.hate_count = hate_count;
		this.agree_count = agree_count;
		this.update_time = update_time;
		this.order_id = order_id;
	}

	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public String getHate_count() {
		return hate_count;
	}

	public void setHate_count(String hate_count) {
		this.hate_count = hate_count;
	}

	public String getAgree_count() {
		return agree_count;
	}

	public void setAgree_count(String agree_count) {
		this.agree_count = agree_count;
	}

	public Long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(Long update_time) {
		this.update_time = update_time;
	}

	public Long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}

}
