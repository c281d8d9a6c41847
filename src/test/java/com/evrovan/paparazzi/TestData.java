package com.evrovan.paparazzi;

import com.evrovan.paparazzi.db.DBManager;
import com.evrovan.paparazzi.db.gen.Item;
import com.evrovan.paparazzi.pojo.Pic;
import com.google.gson.Gson;

import java.lang.reflect.Field;

/**
 * Test helpers: items as the feed's server sends them, and a fresh database for each test
 * (DBManager is a process-wide singleton that outlives Robolectric's per-test files).
 */
public class TestData {

	public static Item item(String key, long order, String agree, String hate, String collect) {
		return new Gson().fromJson("{key_id:'" + key + "',order_id:" + order + ",page_type:'1',name:'n" + key
				+ "',content:'c" + key + "',agree_count:'" + agree + "',hate_count:'" + hate + "',collect_count:'"
				+ collect + "',share_url:'http://127.0.0.1/s/" + key + "',cate_list:['新闻热点']"
				+ ",pics:[{small_url:'http://127.0.0.1/p/" + key + ".png',big_url:'http://127.0.0.1/b/" + key
				+ ".png',width:'40',height:'30'}]}", Item.class);
	}

	public static Pic firstPic(Item item) {
		return item.getPics()[0];
	}

	public static void resetDatabase() throws Exception {
		Field session = DBManager.class.getDeclaredField("daoSession");
		session.setAccessible(true);
		session.set(DBManager.getInstance(), null);
	}
}
