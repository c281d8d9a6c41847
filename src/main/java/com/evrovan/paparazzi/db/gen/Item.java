/*
 * Holds one content entry, with flags and counts kept as strings. The picture and category lists
 * exist twice: as text columns (picsStr, cate_listStr) and as in-memory arrays. The convert
 * methods move data between the two forms and must be called explicitly, because setting one form
 * never updates the other. Equality and hashing use key_id alone, so entries with different _id
 * but the same key_id count as equal in sets and maps.
 */
package com.evrovan.paparazzi.db.gen;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evrovan.paparazzi.pojo.Pic;

import java.io.Serializable;
import java.util.Arrays;

public class Item implements Serializable {

	private static final long serialVersionUID = -3844149806961918339L;

	protected Long _id;

	/**
	 * The three flags mean set only when they hold "1"; the boolean getters below treat any other
	 * value, including null, as false.
	 */
	protected String is_hated;
	protected String is_agreed;
	protected String is_collected;
	protected String key_id;
	protected String name;
	protected Long order_id;
	protected String page_type;
	protected String detail_url;
	protected String video_url;
	protected String share_url;
	protected String content;
	protected String picsStr;
	protected String hate_count;
	protected String agree_count;
	protected String collect_count;
	protected String cate_listStr;
	protected String current_insert_time;
	protected Integer channel_type;
	protected String R1;
	protected String R2;
	protected String R3;
	protected String R4;
	protected String R5;
	
	/**
	 * Array forms of picsStr and cate_listStr; they stay null until a convert method fills them.
	 */
	Pic[] pics;
	String[] cate_list;

	public Item() {
	}

	public Item(Long _id) {
		this._id = _id;
	}

	public Item(Long _id, String is_hated, String is_agreed, String is_collected, String key_id, String name,
			Long order_id, String page_type, String detail_url, String video_url, String share_url, String content,
			String picsStr, String hate_count, String agree_count, String collect_count, String cate_listStr,
			String current_insert_time, Integer channel_type, String R1, String R2, String R3, String R4, String R5) {
		this._id = _id;
		this.is_hated = is_hated;
		this.is_agreed = is_agreed;
		this.is_collected = is_collected;
		this.key_id = key_id;
		this.name = name;
		this.order_id = order_id;
		this.page_type = page_type;
		this.detail_url = detail_url;
		this.video_url = video_url;
		this.share_url = share_url;
		this.content = content;
		this.picsStr = picsStr;
		this.hate_count = hate_count;
		this.agree_count = agree_count;
		this.collect_count = collect_count;
		this.cate_listStr = cate_listStr;
		this.current_insert_time = current_insert_time;
		this.channel_type = channel_type;
		this.R1 = R1;
		this.R2 = R2;
		this.R3 = R3;
		this.R4 = R4;
		this.R5 = R5;
	}

	public Long get_id() {
		return _id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public String getIs_hated() {
		return is_hated;
	}

	public void setIs_hated(String is_hated) {
		this.is_hated = is_hated;
	}

	public String getIs_agreed() {
		return is_agreed;
	}

	public void setIs_agreed(String is_agreed) {
		this.is_agreed = is_agreed;
	}

	public String getIs_collected() {
		return is_collected;
	}

	public void setIs_collected(String is_collected) {
		this.is_collected = is_collected;
	}

	public String getKey_id() {
		return key_id;
	}

	public void setKey_id(String key_id) {
		this.key_id = key_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getOrder_id() {
		return order_id;
	}

	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}

	public String getPage_type() {
		return page_type;
	}

	public void setPage_type(String page_type) {
		this.page_type = page_type;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getCollect_count() {
		return collect_count;
	}

	public void setCollect_count(String collect_count) {
		this.collect_count = collect_count;
	}

	public String getCurrent_insert_time() {
		return current_insert_time;
	}

	public void setCurrent_insert_time(String current_insert_time) {
		this.current_insert_time = current_insert_time;
	}

	public Integer getChannel_type() {
		return channel_type;
	}

	public void setChannel_type(Integer channel_type) {
		this.channel_type = channel_type;
	}

	public String getR1() {
		return R1;
	}

	public void setR1(String R1) {
		this.R1 = R1;
	}

	public String getR2() {
		return R2;
	}

	public void setR2(String R2) {
		this.R2 = R2;
	}

	public String getR3() {
		return R3;
	}

	public void setR3(String R3) {
		this.R3 = R3;
	}

	public String getR4() {
		return R4;
	}

	public void setR4(String R4) {
		this.R4 = R4;
	}

	public String getR5() {
		return R5;
	}

	public void setR5(String R5) {
		this.R5 = R5;
	}

	public void setPicsStr(String picsStr) {
		this.picsStr = picsStr;
	}

	public String getPicsStr() {
		return picsStr;
	}

	public String getCate_listStr() {
		return cate_listStr;
	}

	public void setCate_listStr(String cate_listStr) {
		this.cate_listStr = cate_listStr;
	}

	/**
	 * True only for exactly "1"; null, "0" or "true" all give false.
	 */
	public boolean isAgreed() {
		return "1".equals(is_agreed);
	}

	public boolean isHated() {
		return "1".equals(is_hated);
	}

	public boolean isCollected() {
		return "1".equals(is_collected);
	}

	/**
	 * Always writes "1" or "0", never null, so the value reads back correctly through isAgreed.
	 */
	public void setAgreed(boolean isAgreed) {
		is_agreed = isAgreed ? "1" : "0";
	}

	public void setHated(boolean isHated) {
		is_hated = isHated ? "1" : "0";
	}

	public void setCollected(boolean isCollected) {
		is_collected = isCollected ? "1" : "0";
	}

	public Pic[] getPics() {
		return pics;
	}

	public void setPics(Pic[] pics) {
		this.pics = pics;
	}

	/**
	 * Parses picsStr with Gson as a JSON array of Pic. Null or empty text gives a null array, not
	 * an empty one, and malformed JSON makes Gson throw.
	 */
	public void convertPicsStrToArray() {
		this.pics = TextUtils.isEmpty(picsStr) ? null : new Gson().fromJson(picsStr, Pic[].class);
	}
	
	/**
	 * A null array becomes "". Otherwise the text is the list's toString, which puts each Pic's
	 * toString inside brackets separated by ", ".
	 */
	public void convertPicsArrayToStr() {
		this.picsStr = pics == null ? "" : Arrays.asList(pics).toString();
	}
	
	public String[] getCate_list() {
		return cate_list;
	}

	public void setCate_list(String[] cate_list) {
		this.cate_list = cate_list;
	}
	
	/**
	 * Same rule as for pics: empty or null text gives null, otherwise Gson parses a JSON string
	 * array, e.g. ["a","b"] gives two elements.
	 */
	public void convertCatelistStrToArray() {
		this.cate_list = TextUtils.isEmpty(cate_listStr) ? null : new Gson().fromJson(cate_listStr, String[].class);
	}
	
	/**
	 * Writes a JSON string array, for example {"x", "y"} becomes ["x","y"]. A null array becomes
	 * "".
	 */
	public void convertCatelistArrayToStr() {
		this.cate_listStr = cate_list == null ? "" : new Gson().toJson(cate_list);
	}

	    /**
	     * Compares key_id only, with two nulls counted as equal. The getClass check, rather than
	     * instanceof, means an Item never equals an ItemCollect with the same key_id.
	     */
	    @Override
	    public boolean equals(Object obj) {
	        if (this == obj)
	            return true;
	        if (obj == null)
	            return false;
	        if (getClass() != obj.getClass())
	            return false;
	        Item other = (Item) obj;
	        if (key_id == null) {
	            if (other.key_id != null)
	                return false;
	        } else if (!key_id.equals(other.key_id))
	            return false;
	        return true;
	    }

	    /**
	     * Hashes key_id alone, so that it agrees with equals.
	     */
	    @Override
	    public int hashCode() {
	        return key_id == null ? 0 : key_id.hashCode();
	    }
	    
		/**
		 * Gson writes every instance field, arrays included, and by default leaves out fields that
		 * are null.
		 */
		@Override
		public String toString() {
			return new Gson().toJson(this);
		}
}
