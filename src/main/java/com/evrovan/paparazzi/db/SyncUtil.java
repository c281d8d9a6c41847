/*
 * Helpers that move the list-valued fields of Item and ItemCollect objects to and from their
 * string columns. The ...ToDbColumn methods run before writes and the ...FromDbColumn methods
 * after reads. Null or empty input is ignored.
 */
package com.evrovan.paparazzi.db;

import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.db.gen.ItemCollect;

import java.util.List;

public class SyncUtil {
	/**
	 * 因为images和catelist这两个属性是List类型的，greendao框架不支持存入数据库，只能采取string转换的手段
	 * 下面的方法用于把这两个属性list转换成string类型存入db，需要同步的方法都要调用，如果item新增list类型的属性，
	 * 需自行进行转换然后放入下面的方法
	 * 
	 * @param itemList
	 */
	public static void syncToDbColumn(List<Item> itemList) {
		if (itemList != null && itemList.size() > 0) {
			for (Item item : itemList) {
				item.convertPicsArrayToStr();
				item.convertCatelistArrayToStr();
			}
		}
	}
	
	/**
	 * The single-item form, used by collectItem; a null item does nothing.
	 */
	public static void syncToDbColumn(Item item) {
		if (item != null) {
				item.convertPicsArrayToStr();
				item.convertCatelistArrayToStr();
		}
	}
	
	/**
	 * 用于从数据库读取时将pics,catelist从字符串类型转化成list
	 * @param itemList
	 */
	public static void syncFromDbColumn(List<Item> itemList) {
		if (itemList != null && itemList.size() > 0) {
			for (Item item : itemList) {
				item.convertPicsStrToArray();
				item.convertCatelistStrToArray();
			}
		}
	}
	
	/**
	 * The same parsing for ItemCollect rows, applied by getItemCollectsInDB and
	 * getAllItemCollects.
	 */
	public static void syncFromCollectDbColumn(List<ItemCollect> itemList) {
		if (itemList != null && itemList.size() > 0) {
			for (ItemCollect item : itemList) {
				item.convertPicsStrToArray();
				item.convertCatelistStrToArray();
			}
		}
	}
}
