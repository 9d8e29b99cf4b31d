package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * 后台替身：代替 App 的服务器（api.naming.example 等域名背后的接口服务）。
 * 测试与启动时以 -Djdk.net.hosts.file=stubs/hosts 把这些域名指向 127.0.0.1，
 * 本类在 127.0.0.1:80 (http) 和 127.0.0.1:443 (https，证书取自 -Dstub.keystore) 上应答，
 * 按路径分发、不看域名。接口路径 /index.php/index/ 之后的部分（如 "index/set_province"）选出处理方法，
 * 其余路径按 stubs/server/data/ 下的静态文件（图片）返回。内容取自 stubs/server/data/ 下的数据文件。
 */
public class StubServer {

	/** 数据目录（测试时工作目录为项目根目录） */
	static final Path DATA = Paths.get("stubs", "server", "data");
	static final String PREFIX = "/index.php/index/";

	/** 接口：路径键 → 处理方法（表单字段 → 应答 JSON）。新接口在此加一行。 */
	static final Map<String, Function<Map<String, String>, String>> ROUTES = new HashMap<>();
	static {
		ROUTES.put("index/set_province", StubServer::setProvince);
		ROUTES.put("index/set_city", StubServer::setCity);
		HomeCalls.routes(ROUTES);
		AccountCalls.routes(ROUTES);
		ResultCalls.routes(ROUTES);
		PayCalls.routes(ROUTES);
		DictCalls.routes(ROUTES);
		KnowledgeCalls.routes(ROUTES);
	}

	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", StubServer::handle);
			http.start();

			char[] pass = "changeit".toCharArray();
			KeyStore ks = KeyStore.getInstance(new File(System.getProperty("stub.keystore")), pass);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(kmf.getKeyManagers(), null, null);
			HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			https.createContext("/", StubServer::handle);
			https.start();
		} catch (Exception e) {
			throw new IllegalStateException("后台替身启动失败", e);
		}
		started = true;
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith(PREFIX)) {
				String key = path.substring(PREFIX.length()).replaceAll("/+$", "");
				Function<Map<String, String>, String> route = ROUTES.get(key);
				if (route == null) {
					send(ex, 404, "text/plain; charset=utf-8", ("no such call: " + key).getBytes(StandardCharsets.UTF_8));
					return;
				}
				Map<String, String> fields = parseForm(ex.getRequestURI().getRawQuery());
				fields.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				String reply;
				synchronized (ROUTES) {// 两个端口的请求轮流处理，内存中的状态无需另加锁
					reply = route.apply(fields);
				}
				send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else {
				Path file = DATA.resolve(path.substring(1)).normalize();
				if (!file.startsWith(DATA) || !Files.isRegularFile(file)) {
					send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
					return;
				}
				String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
				send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** a=1&b=%E5%8C%97 → {a=1, b=北} */
	static Map<String, String> parseForm(String text) {
		Map<String, String> fields = new HashMap<>();
		if (text == null || text.isEmpty()) {
			return fields;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return fields;
	}

	/** 读 data/ 下的制表符分隔文件：每行一条，跳过空行和 # 开头的注释行 */
	static List<String[]> rows(String name) {
		try {
			List<String[]> rows = new ArrayList<>();
			for (String line : Files.readAllLines(DATA.resolve(name), StandardCharsets.UTF_8)) {
				if (!line.isBlank() && !line.startsWith("#")) {
					rows.add(line.split("\t", -1));
				}
			}
			return rows;
		} catch (IOException e) {
			throw new IllegalStateException("读不到数据文件 " + name, e);
		}
	}

	static JSONObject ok() {
		JSONObject obj = new JSONObject(true);
		obj.put("error", "0");
		return obj;
	}

	// ---------- 省市区 (places.tsv: id, pid, level, name, lon) ----------

	/** 父级为 pid 的地区，按文件中的顺序 */
	static JSONArray places(String pid) {
		JSONArray list = new JSONArray();
		for (String[] r : rows("places.tsv")) {
			if (r[1].equals(pid)) {
				// 真太阳时与北京时间(东经120°)之差：经度每差1°差4分钟；东边加(is_save 1)，西边减(is_save 2)
				double diff = (Double.parseDouble(r[4]) - 120) * 4;
				JSONObject p = new JSONObject(true);
				p.put("id", Integer.parseInt(r[0]));
				p.put("name", r[3]);
				p.put("is_save", diff >= 0 ? "1" : "2");
				p.put("solar_time", String.valueOf(Math.round(Math.abs(diff))));
				p.put("level", r[2]);
				list.add(p);
			}
		}
		return list;
	}

	static String setProvince(Map<String, String> f) {
		JSONObject obj = ok();
		obj.put("province", places("0"));
		obj.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		return obj.toJSONString();
	}

	static String setCity(Map<String, String> f) {
		JSONObject obj = ok();
		obj.put("citys", places(f.getOrDefault("pid", "")));
		return obj.toJSONString();
	}
}
