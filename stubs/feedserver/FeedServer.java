package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the feed's server, which can't be had here (JDK only). It serves, from a data
 * file of items (feed.tsv beside it), the feed pages, agree / hate / collect / uncollect, each
 * item's detail page with its JavaScript actions, each video item's page and media file, and the
 * pictures the items name, made at their width x height.
 *
 * Start: java stubs/feedserver/FeedServer.java [data file] [port]  (default port 8086, the app's
 * default server setting in src/main/assets/server_url).
 */
public class FeedServer {

	/** Category numbers of the feed request, as the app numbers them. */
	static final String[] CATES = {"", "新闻热点", "精彩视频", "", "搞笑段子", "", "", "", "深扒解密"};

	final List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	final HttpServer server;

	public FeedServer(String dataFile, int port) throws IOException {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t");
			String[] names = {"key_id", "order_id", "page_type", "cate", "name", "content", "agree_count",
					"hate_count", "collect_count", "pics"};
			Map<String, String> item = new HashMap<String, String>();
			for (int i = 0; i < names.length; i++) {
				item.put(names[i], f[i]);
			}
			items.add(item);
		}
		items.sort((a, b) -> Long.compare(Long.parseLong(b.get("order_id")), Long.parseLong(a.get("order_id"))));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public int start() {
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		String data = args.length > 0 ? args[0] : "stubs/feedserver/feed.tsv";
		int port = new FeedServer(data, args.length > 1 ? Integer.parseInt(args[1]) : 8086).start();
		System.out.println("feed server on http://127.0.0.1:" + port + "/");
	}

	synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> params = params(ex.getRequestURI().getRawQuery());
		if ("POST".equals(ex.getRequestMethod())) {
			params.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
		Matcher m;
		if (path.equals("/list")) {
			send(ex, 200, "application/json", list(params, base).getBytes(StandardCharsets.UTF_8));
		} else if ((m = Pattern.compile("/(agree|hate|collect|uncollect)").matcher(path)).matches()) {
			operate(ex, m.group(1), params.get("key_id"));
		} else if ((m = Pattern.compile("/(detail|video)/(\\w+)\\.html").matcher(path)).matches() && find(m.group(2)) != null) {
			String page = m.group(1).equals("detail") ? detailPage(find(m.group(2)), base) : videoPage(m.group(2), base);
			send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
		} else if ((m = Pattern.compile("/media/(\\w+)\\.mp4").matcher(path)).matches() && find(m.group(1)) != null) {
			// An mp4 file type box: the player here is Robolectric's, which decodes nothing.
			send(ex, 200, "video/mp4", new byte[] {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
		} else if ((m = Pattern.compile("/img/(\\w+)_\\d+_[sb]_(\\d+)x(\\d+)\\.png").matcher(path)).matches()) {
			send(ex, 200, "image/png", png(m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))));
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	String list(Map<String, String> params, String base) {
		long cursor = Long.parseLong(params.getOrDefault("order_id", "-1"));
		int size = Integer.parseInt(params.getOrDefault("page_size", "10"));
		int cate = Integer.parseInt(params.getOrDefault("cate_ids", "0"));
		List<String> page = new ArrayList<String>();
		boolean hasNext = false;
		for (Map<String, String> item : items) {
			long order = Long.parseLong(item.get("order_id"));
			if ((cursor != -1 && order >= cursor) || (cate != 0 && !CATES[cate].equals(item.get("cate")))) {
				continue;
			}
			if (page.size() == size) {
				hasNext = true;
				break;
			}
			page.add(itemJson(item, base));
		}
		return "{\"data_list\":[" + String.join(",", page) + "],\"has_next\":\"" + (hasNext ? 1 : 0)
				+ "\",\"page_size\":\"" + size + "\"}";
	}

	String itemJson(Map<String, String> item, String base) {
		String key = item.get("key_id");
		StringBuilder json = new StringBuilder("{");
		for (String name : new String[] {"key_id", "page_type", "name", "content", "agree_count", "hate_count",
				"collect_count"}) {
			json.append(q(name)).append(':').append(q(item.get(name))).append(',');
		}
		json.append("\"order_id\":").append(item.get("order_id"));
		json.append(",\"detail_url\":").append(q(base + "detail/" + key + ".html"));
		json.append(",\"share_url\":").append(q(base + "detail/" + key + ".html"));
		if (isVideo(item)) {
			json.append(",\"video_url\":").append(q(base + "video/" + key + ".html"));
		}
		json.append(",\"cate_list\":[").append(q(item.get("cate"))).append("],\"pics\":[");
		String[] sizes = picSizes(item);
		for (int i = 0; i < sizes.length; i++) {
			String[] wh = sizes[i].split("x");
			json.append(i > 0 ? "," : "").append("{\"small_url\":").append(q(picUrl(base, key, i, "s", sizes[i])))
					.append(",\"big_url\":").append(q(picUrl(base, key, i, "b", sizes[i])))
					.append(",\"width\":").append(q(wh[0])).append(",\"height\":").append(q(wh[1])).append('}');
		}
		return json.append("]}").toString();
	}

	/** The item's pictures as width x height, none when its pics field is "-". */
	static String[] picSizes(Map<String, String> item) {
		return item.get("pics").equals("-") ? new String[0] : item.get("pics").split(",");
	}

	static String picUrl(String base, String key, int index, String kind, String size) {
		return base + "img/" + key + "_" + index + "_" + kind + "_" + size + ".png";
	}

	static boolean isVideo(Map<String, String> item) {
		return item.get("page_type").equals("3") || item.get("page_type").equals("5");
	}

	void operate(HttpExchange ex, String operation, String key) throws IOException {
		Map<String, String> item = find(key);
		if (item == null) {
			send(ex, 404, "application/json", "{\"status\":\"1\"}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String field = operation.equals("uncollect") ? "collect_count" : operation + "_count";
		int count = Integer.parseInt(item.get(field)) + (operation.equals("uncollect") ? -1 : 1);
		item.put(field, Integer.toString(count));
		String reply = "{\"status\":\"0\",\"key_id\":" + q(key) + ",\"count\":\"" + count + "\"}";
		send(ex, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
	}

	Map<String, String> find(String key) {
		for (Map<String, String> item : items) {
			if (item.get("key_id").equals(key)) {
				return item;
			}
		}
		return null;
	}

	/** The item's page: on load it hands its data to the app (action 200); its links send the rest. */
	String detailPage(Map<String, String> item, String base) {
		String key = item.get("key_id");
		String[] sizes = picSizes(item);
		String[] wh = sizes.length > 0 ? sizes[0].split("x") : new String[] {"", ""};
		String data = "{\"type\":\"200\",\"key_id\":" + q(key) + ",\"page_type\":" + q(item.get("page_type"))
				+ ",\"cate_list\":[" + q(item.get("cate")) + "],\"name\":" + q(item.get("name")) + ",\"content\":"
				+ q(item.get("content")) + ",\"agree_count\":" + q(item.get("agree_count")) + ",\"hate_count\":"
				+ q(item.get("hate_count")) + ",\"collect_count\":" + q(item.get("collect_count"))
				+ ",\"share_url\":" + q(base + "detail/" + key + ".html") + ",\"small_url\":"
				+ q(sizes.length > 0 ? picUrl(base, key, 0, "s", sizes[0]) : "") + ",\"small_width\":" + q(wh[0])
				+ ",\"small_height\":" + q(wh[1]) + "}";
		StringBuilder links = new StringBuilder();
		int at = items.indexOf(item);
		Map<String, String> next = items.get((at + 1) % items.size());
		links.append(link("{\"type\":\"100\",\"url\":" + q(base + "detail/" + next.get("key_id") + ".html") + "}", "下一篇"));
		for (Map<String, String> other : items) {
			if (isVideo(other)) {
				links.append(link("{\"type\":\"101\",\"url\":" + q(base + "video/" + other.get("key_id") + ".html") + "}", "视频"));
				break;
			}
		}
		String[] shares = {"300", "QQ", "301", "微信", "302", "微博", "303", "朋友圈"};
		for (int i = 0; i < shares.length; i += 2) {
			links.append(link("{\"type\":\"" + shares[i] + "\"}", shares[i + 1]));
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + item.get("name") + "</title><script>"
				+ "function act(a){window.SogouPaparazzi.doAction(JSON.stringify(a));}"
				+ "window.onload=function(){act(" + data + ");};</script></head><body><h1>" + item.get("name")
				+ "</h1><p>" + item.get("content") + "</p>" + links + "</body></html>";
	}

	static String link(String action, String text) {
		return "<p><a href=\"javascript:void(0)\" onclick='act(" + action + ")'>" + text + "</a></p>";
	}

	String videoPage(String key, String base) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><video controls src=\"" + base
				+ "media/" + key + ".mp4\"></video></body></html>";
	}

	static byte[] png(String key, int width, int height) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((key.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static Map<String, String> params(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return params;
	}

	static String q(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
