package com.evrovan.paparazzi.net;

import com.evrovan.paparazzi.sp.SpConfig;
import com.evrovan.paparazzi.util.CHelper;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

/**
 * The feed server's calls. Its address is the "server_url" setting in SpConfig's store, or by
 * default the one shipped in assets/server_url.
 */
public class API {

	public static final String SP_SERVER_URL = "server_url";

	static String getServerUrl() {
		String url = SpConfig.getStringData(SP_SERVER_URL);
		if ("0".equals(url)) {
			url = CHelper.readStringFromAssets(SP_SERVER_URL).trim();
		}
		return url;
	}

	/**
	 * One page of the feed: order_id "-1" asks for the newest page, any other value for the page
	 * after that cursor.
	 */
	public static Request refreshList(String order_id, String page_size, String cate_ids) {
		HttpUrl url = HttpUrl.parse(getServerUrl()).newBuilder().addPathSegment("list")
				.addQueryParameter("order_id", order_id)
				.addQueryParameter("page_size", page_size)
				.addQueryParameter("cate_ids", cate_ids).build();
		return new Request.Builder().url(url).build();
	}

	public static void doCollectOnNet(boolean collect, String key_id, APICallback cb) {
		doOperation(collect ? "collect" : "uncollect", key_id, cb);
	}

	public static void doAgreeOrHateOnNet(boolean agree, String key_id, APICallback cb) {
		doOperation(agree ? "agree" : "hate", key_id, cb);
	}

	private static void doOperation(String operation, String key_id, APICallback cb) {
		HttpUrl url = HttpUrl.parse(getServerUrl()).newBuilder().addPathSegment(operation).build();
		Request request = new Request.Builder().url(url)
				.post(new FormEncodingBuilder().add("key_id", key_id).build()).build();
		HttpHelper.getInstance().addRequest(new HttpJob(request, cb));
	}
}
