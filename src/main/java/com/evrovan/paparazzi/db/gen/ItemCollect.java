/*
 * Subclass of Item with no fields of its own, giving a separate entity type that DaoSession
 * registers with its own DAO. It can be built from the full column list or copied from an existing
 * Item. It redefines equality on key_id, so only ItemCollect instances compare equal to each
 * other.
 */
package com.evrovan.paparazzi.db.gen;

public class ItemCollect extends Item {

	public ItemCollect() {
	}

	public ItemCollect(Long _id, String is_hated, String is_agreed, String is_collected, String key_id, String name,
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

	/**
	 * Copies each stored column field and shares the String references. The pics and cate_list
	 * arrays are not copied, so call the StrToArray converters on the copy if they are needed. A
	 * null item throws.
	 */
	public ItemCollect(Item item) {
		this._id = item._id;
		this.is_hated = item.is_hated;
		this.is_agreed = item.is_agreed;
		this.is_collected = item.is_collected;
		this.key_id = item.key_id;
		this.name = item.name;
		this.order_id = item.order_id;
		this.page_type = item.page_type;
		this.detail_url = item.detail_url;
		this.video_url = item.video_url;
		this.share_url = item.share_url;
		this.content = item.content;
		this.picsStr = item.picsStr;
		this.hate_count = item.hate_count;
		this.agree_count = item.agree_count;
		this.collect_count = item.collect_count;
		this.cate_listStr = item.cate_listStr;
		this.current_insert_time = item.current_insert_time;
		this.channel_type = item.channel_type;
		this.R1 = item.R1;
		this.R2 = item.R2;
		this.R3 = item.R3;
		this.R4 = item.R4;
		this.R5 = item.R5;
	}

	/**
	 * Hash is 31 plus key_id's hash, or 31 when key_id is null; e.g. key_id "a" (hash 97) gives
	 * 128. Equal objects share key_id, so this agrees with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((key_id == null) ? 0 : key_id.hashCode());
		return result;
	}

	/**
	 * Same key_id test as Item.equals; the getClass check keeps ItemCollect and Item instances
	 * unequal even when key_id matches.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ItemCollect other = (ItemCollect) obj;
		if (key_id == null) {
			if (other.key_id != null)
				return false;
		} else if (!key_id.equals(other.key_id))
			return false;
		return true;
	}

}
