// Stand-in for the app's backend servers, which can't be had here: one small HTTP/HTTPS server on
// 127.0.0.1 (setting stub.address) ports 80 and 443 (the app's host names point here through stubs/hosts, given to the JVM
// as -Djdk.net.hosts.file). It answers every call the app makes from the seed data in
// stubs/server/seed.json and from what the calls create or change (users, SMS codes, addresses,
// orders, followed shops). Started by the tests and by the start command: StubServer.start().
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
  private static final String DIR = System.getProperty("stub.dir", "stubs");
  private static final String ADDRESS = System.getProperty("stub.address", "127.0.0.1");
  private static final long DAY = 24L * 3600 * 1000;
  private static StubServer instance;

  private final JSONObject seed;
  private final Map<String, JSONObject> users = new LinkedHashMap<>();
  private final Map<String, String> smsCodes = new HashMap<>();
  private final Map<String, List<JSONObject>> addresses = new HashMap<>();
  private final Map<String, List<String>> followedShops = new HashMap<>();
  private final List<JSONObject> orders = new ArrayList<>();
  /** Accounts logged in since the server started; an order from any other account has an expired session. */
  private final java.util.Set<String> sessions = new java.util.HashSet<>();
  private final Random random = new Random();
  private int nextId = 1;

  private StubServer(JSONObject seed) throws JSONException {
    this.seed = seed;
    JSONArray seedUsers = seed.getJSONArray("users");
    for (int i = 0; i < seedUsers.length(); i++) {
      JSONObject user = seedUsers.getJSONObject(i);
      users.put(user.getString("account_id"), user);
    }
    JSONArray seedOrders = seed.getJSONArray("orders");
    for (int i = 0; i < seedOrders.length(); i++) {
      JSONObject o = seedOrders.getJSONObject(i);
      JSONArray goods = new JSONArray();
      for (Iterator<String> it = o.getJSONObject("goods").keys(); it.hasNext(); ) {
        String id = it.next();
        goods.put(orderGoods(goodsById(id), o.getJSONObject("goods").getInt(id), goodsById(id).getDouble("sale_price")));
      }
      orders.add(order(o.getString("so_no"), o.getString("account_id"),
          System.currentTimeMillis() - o.getInt("days_ago") * DAY, o.getString("pay_type_id"), o.getString("status"),
          o.getString("address") + "收货人姓名:" + o.getString("receiver") + "联系电话:" + o.getString("phone"),
          seed.getJSONObject("freight").getDouble("default"), goods));
    }
  }

  /** Starts the server once per JVM; an address already in use means an earlier start (another sandbox) serves. */
  public static synchronized StubServer start() {
    if (instance != null) {
      return instance;
    }
    try {
      instance = new StubServer(new JSONObject(new String(Files.readAllBytes(new File(DIR, "server/seed.json").toPath()),
          StandardCharsets.UTF_8)));
      HttpServer http = HttpServer.create(new InetSocketAddress(ADDRESS, 80), 50);
      HttpsServer https = HttpsServer.create(new InetSocketAddress(ADDRESS, 443), 50);
      https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
      for (HttpServer server : new HttpServer[] {http, https}) {
        server.createContext("/", instance::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
          Thread t = new Thread(r, "stub-server");
          t.setDaemon(true);
          return t;
        }));
        server.start();
      }
    } catch (BindException alreadyServing) {
      // started by an earlier sandbox of this JVM
    } catch (Exception e) {
      throw new IllegalStateException("stub server did not start", e);
    }
    return instance;
  }

  /**
   * For tests: update.txt serves this version code and update flag (with the seed's url and message)
   * until resetVersion(); a negative version makes update.txt fail (HTTP 503), as a server out of reach.
   * A system property, so that the sandbox whose copy of this class serves sees it too.
   */
  public static void setVersion(int version, int update) {
    System.setProperty("stub.version", version + "," + update);
  }

  /** update.txt serves the seed's version again. */
  public static void resetVersion() {
    System.clearProperty("stub.version");
  }

  /**
   * For tests: the call named by the last part of its path answers 200 with this content type and
   * body until setReply(call, null, null).
   */
  public static void setReply(String call, String type, String body) {
    if (type == null) {
      System.clearProperty("stub.reply." + call);
    } else {
      System.setProperty("stub.reply." + call, type + "\n" + body);
    }
  }

  /** For tests: "https" or "http", as the call named by the last part of its path last came; null if never. */
  public static String scheme(String call) {
    return System.getProperty("stub.scheme." + call);
  }

  private JSONObject version() throws JSONException {
    JSONObject version = new JSONObject(seed.getJSONObject("version").toString());
    String set = System.getProperty("stub.version");
    if (set != null) {
      version.put("version", Integer.parseInt(set.split(",")[0])).put("update", Integer.parseInt(set.split(",")[1]));
    }
    return version;
  }

  private static SSLContext sslContext() throws Exception {
    String store = System.getProperty("javax.net.ssl.trustStore", "target/stub.jks");
    char[] pass = "changeit".toCharArray();
    KeyStore keyStore = KeyStore.getInstance("JKS");
    try (InputStream in = new FileInputStream(store)) {
      keyStore.load(in, pass);
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keyStore, pass);
    SSLContext context = SSLContext.getInstance("TLS");
    context.init(kmf.getKeyManagers(), null, null);
    return context;
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      String query = exchange.getRequestURI().getRawQuery();
      byte[] body = exchange.getRequestBody().readAllBytes();
      if (path.endsWith("update.txt")) {
        JSONObject version = version();
        if (version.getInt("version") < 0) {
          send(exchange, 503, "text/plain; charset=UTF-8", "update server down".getBytes(StandardCharsets.UTF_8));
        } else {
          send(exchange, 200, "text/plain; charset=GBK", version.toString().getBytes("GBK"));
        }
      } else if (path.endsWith(".apk")) {
        // 2 MB, as a real package takes many reads (the app shows progress between them)
        send(exchange, 200, "application/vnd.android.package-archive", Arrays.copyOf(
            "stand-in package: not signed by the app's key".getBytes(StandardCharsets.UTF_8), 2 << 20));
      } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
        send(exchange, 200, "image/png", image(path));
      } else if (path.endsWith(".html")) {
        send(exchange, 200, "text/html; charset=UTF-8", page(path, form(query)).getBytes(StandardCharsets.UTF_8));
      } else {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        JSONObject request = type != null && type.contains("json") ? new JSONObject(text) : new JSONObject(form(text));
        String[] parts = path.split("/");
        JSONObject reply = api(parts[parts.length - 1], parts[parts.length - 2], request);
        String canned = System.getProperty("stub.reply." + parts[parts.length - 1]);
        System.setProperty("stub.scheme." + parts[parts.length - 1],
            exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https" : "http");
        if (canned != null) {
          send(exchange, 200, canned.split("\n", 2)[0], canned.split("\n", 2)[1].getBytes(StandardCharsets.UTF_8));
        } else if (reply == null) {
          send(exchange, 404, "text/plain; charset=UTF-8", "no such call".getBytes(StandardCharsets.UTF_8));
        } else {
          send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    // while a test sets stub.chunked, sent without a length (chunked), as some servers send
    exchange.sendResponseHeaders(status, Boolean.getBoolean("stub.chunked") ? 0 : data.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(data);
    }
  }

  private static Map<String, String> form(String text) throws IOException {
    Map<String, String> values = new LinkedHashMap<>();
    if (text == null || text.isEmpty()) {
      return values;
    }
    for (String pair : text.split("&")) {
      int eq = pair.indexOf('=');
      String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
      values.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
    return values;
  }

  /** One plain placeholder picture a path, its colour taken from the path. */
  private static byte[] image(String path) throws IOException {
    BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
    g.fillRect(0, 0, 120, 120);
    g.dispose();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    return out.toByteArray();
  }

  /** The online pay page: shows the order; its link pays it (status 1 becomes 2). */
  private synchronized String page(String path, Map<String, String> query) throws JSONException {
    String orderId = query.getOrDefault("orderId", "");
    boolean paid = false;
    for (JSONObject o : orders) {
      if (o.optString("so_no").equals(orderId) || o.optString("batch_no").equals(orderId)) {
        if ("1".equals(query.get("pay")) && "1".equals(o.optString("status"))) {
          setStatus(o, "2");
        }
        paid = !"1".equals(o.optString("status"));
      }
    }
    return "<html><body><h3>订单 " + orderId + "</h3>"
        + (paid ? "<p>已支付</p>" : "<a href=\"" + path + "?orderId=" + orderId + "&pay=1\">确认支付</a>")
        + "</body></html>";
  }

  private synchronized JSONObject api(String call, String folder, JSONObject req) throws JSONException {
    switch (call) {
      case "login": return login(req);
      case "register": return register(req);
      case "updatepassword": return updatePassword(req);
      case "getpassword": return smsCode(req.optString("phone"), false);
      case "getverifycode": return smsCode(req.optString("phone"), true);
      case "resetpassword": return resetPassword(req);
      case "getuserinfo": return userInfo(req);
      case "listShopFavorite": return listFavorites(req);
      case "addShopFavorite": return follow(req, true);
      case "removeShopFavorite": return follow(req, false);
      case "queryHotCity": return hotCities();
      case "queryShopByCityName": return shopsOfCity(req);
      case "query": return shopDetail(req);
      case "queryGoodsInfoByShop": return shopGoods(req);
      case "categoryleve": return categories(seed.getJSONArray("categories"));
      case "categorytwoleve": return categories(children(seed.getJSONArray("categories"), req.optString("categoryId")));
      case "categorythreeleve": return categories(children(seed.getJSONArray("categories"), req.optString("categoryId")));
      case "merchandise": return goodsPage(req, "key");
      case "seacherByMenuId": return goodsPage(req, "category_id");
      case "goodsDetail": return goodsDetail(req);
      case "searche": return home(folder, req);
      case "searcheCampaign": return themeCampaigns(req);
      case "searcheHotGood": return themeHotGoods(req);
      case "findsaleCampaign": return campaigns();
      case "searcheCampaignGood": return campaignGoods(req);
      case "selectByAccountId": return addressList(req);
      case "saveUpdate": return saveAddress(req);
      case "deleteCustAddr": return deleteAddress(req);
      case "freight": return freightReply(req);
      case "createOrder": return createOrder(req);
      case "findsomaster": return findOrders(req);
      default: return null;
    }
  }

  private static JSONObject ok() throws JSONException {
    return new JSONObject().put("return_code", "1").put("return_message", "");
  }

  private static JSONObject fail(String message) throws JSONException {
    return new JSONObject().put("return_code", "0").put("return_message", message);
  }

  private static boolean blank(String s) {
    return s == null || s.trim().isEmpty();
  }

  // ---- accounts

  private JSONObject login(JSONObject req) throws JSONException {
    JSONObject user = users.get(req.optString("account_id"));
    if (user == null) {
      return fail("账号不存在");
    }
    if (!user.getString("password").equals(req.optString("passward"))) {
      return fail("密码错误");
    }
    sessions.add(user.getString("account_id"));
    return ok().put("return_message", "登录成功");
  }

  private JSONObject register(JSONObject req) throws JSONException {
    String phone = req.optString("account_id");
    String code = req.optString("passward");
    if (blank(phone) || blank(code)) {
      return fail("手机号和验证码不能为空");
    }
    if (users.containsKey(phone)) {
      return fail("该手机号已注册");
    }
    if (!code.equals(smsCodes.get(phone))) {
      return fail("验证码错误");
    }
    users.put(phone, new JSONObject().put("account_id", phone).put("password", code).put("nick_name", phone)
        .put("avatar", ""));
    return ok().put("return_message", "注册成功");
  }

  /** A made-up SMS code, returned in verify_code (the app compares it with what the user types). */
  private JSONObject smsCode(String phone, boolean mustExist) throws JSONException {
    if (blank(phone) || phone.length() != 11) {
      return fail("手机号格式不正确");
    }
    if (mustExist && !users.containsKey(phone)) {
      return fail("账号不存在");
    }
    if (!mustExist && users.containsKey(phone)) {
      return fail("该手机号已注册");
    }
    String code = String.format("%06d", random.nextInt(1000000));
    smsCodes.put(phone, code);
    return ok().put("verify_code", code).put("return_message", "短信验证码已发送");
  }

  private JSONObject updatePassword(JSONObject req) throws JSONException {
    JSONObject user = users.get(req.optString("account_id"));
    if (user == null) {
      return fail("账号不存在");
    }
    if (!user.getString("password").equals(req.optString("old_password"))) {
      return fail("原密码错误");
    }
    if (blank(req.optString("passward"))) {
      return fail("新密码不能为空");
    }
    user.put("password", req.getString("passward"));
    return ok().put("return_message", "密码修改成功");
  }

  private JSONObject resetPassword(JSONObject req) throws JSONException {
    JSONObject user = users.get(req.optString("account_id"));
    if (user == null) {
      return fail("账号不存在");
    }
    if (blank(req.optString("passward"))) {
      return fail("新密码不能为空");
    }
    user.put("password", req.getString("passward"));
    return ok().put("return_message", "密码重置成功");
  }

  private JSONObject userInfo(JSONObject req) throws JSONException {
    String account = req.optString("account_id");
    JSONObject user = users.get(account);
    if (user == null) {
      return fail("账号不存在");
    }
    int waitPay = 0;
    int waitReceive = 0;
    for (JSONObject o : orders) {
      if (o.getString("account_id").equals(account)) {
        waitPay += "1".equals(o.getString("status")) ? 1 : 0;
        waitReceive += "2".equals(o.getString("status")) ? 1 : 0;
      }
    }
    return ok().put("nick_name", user.getString("nick_name")).put("phone", account)
        .put("wait_pay_qty", waitPay).put("wait_recv_qty", waitReceive).put("avatar", user.getString("avatar"));
  }

  // ---- shops and cities

  private JSONObject shopById(String id) throws JSONException {
    JSONArray shops = seed.getJSONArray("shops");
    for (int i = 0; i < shops.length(); i++) {
      if (shops.getJSONObject(i).getString("shop_id").equals(id)) {
        return shops.getJSONObject(i);
      }
    }
    return null;
  }

  private String imageUrl(String name) throws JSONException {
    return seed.getString("image_base") + name + ".png";
  }

  private JSONObject listFavorites(JSONObject req) throws JSONException {
    String account = req.optString("account_id");
    if (!users.containsKey(account)) {
      return fail("请先登录");
    }
    List<JSONObject> list = new ArrayList<>();
    for (String id : followedShops.getOrDefault(account, new ArrayList<>())) {
      JSONObject shop = shopById(id);
      list.add(new JSONObject().put("shop_id", id).put("shop_name", shop.getString("shop_name"))
          .put("logo_path", imageUrl("logo/" + id)).put("address", shop.getString("address")).put("id", id)
          .put("contact", shop.getString("contact_name")));
    }
    return page(ok(), "store_list", list, req).put("favorite_version", String.valueOf(list.size()));
  }

  private JSONObject follow(JSONObject req, boolean add) throws JSONException {
    String account = req.optString("account_id");
    String shopId = req.optString("shop_id");
    if (!users.containsKey(account)) {
      return fail("请先登录");
    }
    if (shopById(shopId) == null) {
      return fail("店铺不存在");
    }
    List<String> followed = followedShops.computeIfAbsent(account, k -> new ArrayList<>());
    followed.remove(shopId);
    if (add) {
      followed.add(shopId);
    }
    return ok();
  }

  private JSONObject hotCities() throws JSONException {
    JSONArray cities = new JSONArray();
    JSONArray seedCities = seed.getJSONArray("cities");
    for (int i = 0; i < seedCities.length(); i++) {
      JSONObject c = seedCities.getJSONObject(i);
      cities.put(new JSONObject().put("city_id", c.getString("city_id")).put("city_name", c.getString("city_name")));
    }
    return ok().put("cities", cities);
  }

  private JSONObject shopsOfCity(JSONObject req) throws JSONException {
    String city = req.optString("city_name");
    JSONObject reply = ok();
    JSONArray seedCities = seed.getJSONArray("cities");
    for (int i = 0; i < seedCities.length(); i++) {
      JSONObject c = seedCities.getJSONObject(i);
      if (c.getString("city_name").equals(city)) {
        reply.put("city_latitude", c.getString("latitude")).put("city_longitude", c.getString("longitude"));
      }
    }
    JSONArray list = new JSONArray();
    JSONArray shops = seed.getJSONArray("shops");
    for (int i = 0; i < shops.length(); i++) {
      JSONObject s = shops.getJSONObject(i);
      if (blank(city) || s.getString("city_name").equals(city)) {
        list.put(new JSONObject().put("shop_id", s.getString("shop_id")).put("shop_name", s.getString("shop_name"))
            .put("latitude", s.getString("latitude")).put("longitude", s.getString("longitude")));
      }
    }
    if (!reply.has("city_latitude")) {
      if (list.length() == 0) {
        return fail("该城市暂无门店");
      }
      reply.put("city_latitude", list.getJSONObject(0).getString("latitude"))
          .put("city_longitude", list.getJSONObject(0).getString("longitude"));
    }
    return reply.put("store_list", list);
  }

  private JSONObject shopDetail(JSONObject req) throws JSONException {
    String shopId = req.optString("shop_id");
    JSONObject shop = shopById(shopId);
    if (shop == null) {
      return fail("店铺不存在");
    }
    int followers = 0;
    for (List<String> followed : followedShops.values()) {
      followers += followed.contains(shopId) ? 1 : 0;
    }
    boolean mine = followedShops.getOrDefault(req.optString("account_id"), new ArrayList<>()).contains(shopId);
    return ok().put("shop_info", new JSONObject().put("shop_id", shopId).put("shop_name", shop.getString("shop_name"))
        .put("latitude", shop.getString("latitude")).put("longitude", shop.getString("longitude"))
        .put("address", shop.getString("address")).put("collect_times", followers).put("favorite_state", mine ? 1 : 0)
        .put("contact_name", shop.getString("contact_name")).put("introduce", shop.getString("introduce"))
        .put("logo_path", imageUrl("logo/" + shopId)));
  }

  private JSONObject shopGoods(JSONObject req) throws JSONException {
    List<JSONObject> list = new ArrayList<>();
    JSONArray all = seed.getJSONArray("goods");
    for (int i = 0; i < all.length(); i++) {
      if (all.getJSONObject(i).getString("shop_id").equals(req.optString("shop_id"))) {
        JSONObject g = goodsItem(all.getJSONObject(i));
        list.add(g.put("img_arry", new JSONArray().put(g.getString("img_path")).put(imageUrl("goods/" + g.getString("goods_id") + "_2"))));
      }
    }
    return page(ok(), "goods_list", list, req);
  }

  // ---- categories and goods

  private static JSONArray children(JSONArray level, String id) throws JSONException {
    for (int i = 0; i < level.length(); i++) {
      JSONObject c = level.getJSONObject(i);
      if (c.getString("id").equals(id)) {
        return c.optJSONArray("children");
      }
      JSONArray found = c.has("children") ? children(c.getJSONArray("children"), id) : null;
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private JSONObject categories(JSONArray level) throws JSONException {
    if (level == null) {
      return fail("分类不存在");
    }
    JSONArray list = new JSONArray();
    for (int i = 0; i < level.length(); i++) {
      JSONObject c = level.getJSONObject(i);
      list.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name"))
          .put("subcategory", c.optString("subcategory")).put("img_path", imageUrl("category/" + c.getString("id"))));
    }
    return ok().put("category_list", list);
  }

  private JSONObject goodsById(String id) throws JSONException {
    JSONArray all = seed.getJSONArray("goods");
    for (int i = 0; i < all.length(); i++) {
      if (all.getJSONObject(i).getString("goods_id").equals(id)) {
        return all.getJSONObject(i);
      }
    }
    return null;
  }

  /** A goods item with every field the lists read. */
  private JSONObject goodsItem(JSONObject g) throws JSONException {
    JSONObject shop = shopById(g.getString("shop_id"));
    return new JSONObject().put("goods_id", g.getString("goods_id")).put("goods_name", g.getString("goods_name"))
        .put("sale_qty", g.getInt("sale_qty")).put("img_path", imageUrl("goods/" + g.getString("goods_id")))
        .put("market_price", g.getDouble("market_price")).put("sale_price", g.getDouble("sale_price"))
        .put("model", g.getString("model")).put("company_id", seed.getString("company_id"))
        .put("company_name", shop.getString("shop_name")).put("from_type", g.getString("shop_id"))
        .put("shop_id", g.getString("shop_id")).put("description", g.getString("goods_name") + " " + g.getString("model"));
  }

  /** One page of a list: page_no from 1, page_count a page; no paging asked gives all. */
  private static JSONObject page(JSONObject reply, String key, List<JSONObject> list, JSONObject req) throws JSONException {
    int pageNo = req.optInt("page_no", 0);
    int count = req.optInt("page_count", 0);
    JSONArray items = new JSONArray();
    int from = pageNo > 0 && count > 0 ? (pageNo - 1) * count : 0;
    int to = pageNo > 0 && count > 0 ? Math.min(list.size(), from + count) : list.size();
    for (int i = from; i < to; i++) {
      items.put(list.get(i));
    }
    int pages = count > 0 ? (list.size() + count - 1) / count : 1;
    return reply.put("total_pages", pages).put(key, items);
  }

  private JSONObject goodsPage(JSONObject req, String field) throws JSONException {
    String value = req.optString(field).trim();
    if (value.isEmpty()) {
      return fail("请输入搜索内容");
    }
    List<JSONObject> list = new ArrayList<>();
    JSONArray all = seed.getJSONArray("goods");
    for (int i = 0; i < all.length(); i++) {
      JSONObject g = all.getJSONObject(i);
      if (field.equals("key") ? g.getString("goods_name").contains(value) : g.getString("category_id").equals(value)) {
        list.add(goodsItem(g));
      }
    }
    return page(ok(), "goods_list", list, req);
  }

  /** Sets a goods item's market price; 0 takes it off the shelf. */
  public static void setMarketPrice(String goodsId, double price) throws JSONException {
    StubServer server = start();
    synchronized (server) {
      server.goodsById(goodsId).put("market_price", price);
    }
  }

  private JSONObject goodsDetail(JSONObject req) throws JSONException {
    JSONObject g = goodsById(req.optString("goods_id"));
    if (g == null) {
      return fail("商品已下架");
    }
    JSONObject item = goodsItem(g);
    return ok().put("goods_name", item.getString("goods_name")).put("description", item.getString("img_path"))
        .put("img_arry", new JSONArray().put(item.getString("img_path")).put(imageUrl("goods/" + g.getString("goods_id") + "_2")))
        .put("market_price", item.getDouble("market_price")).put("sale_price", item.getDouble("sale_price"))
        .put("onsale_id", "").put("event_type", "").put("detail", imageUrl("detail/" + g.getString("goods_id")))
        .put("company_id", g.getString("shop_id")).put("company_name", item.getString("company_name"))
        .put("from_type", item.getString("from_type"))
        .put("spec_arry", new JSONArray().put(new JSONObject().put("attributename", "规格").put("attributeValue", g.getString("model"))));
  }

  // ---- home, themes and campaigns

  /** The three ".../searche" calls, told apart by the folder before the call name. */
  private JSONObject home(String folder, JSONObject req) throws JSONException {
    List<JSONObject> list = new ArrayList<>();
    JSONArray all = seed.getJSONArray("goods");
    if (folder.equals("panicBuying")) {
      for (int i = 0; i < all.length(); i++) {
        JSONObject g = all.getJSONObject(i);
        if (g.has("panic")) {
          JSONObject p = g.getJSONObject("panic");
          list.add(goodsItem(g).put("onsale_price", p.getDouble("price"))
              .put("end_time", time(System.currentTimeMillis() + p.getLong("end_in_hours") * 3600 * 1000)));
        }
      }
      return page(ok(), "goods_list", list, req);
    }
    if (folder.equals("newMerchandise")) {
      int type = req.optInt("type", 1);
      for (int i = 0; i < all.length(); i++) {
        JSONObject g = all.getJSONObject(i);
        JSONArray types = g.getJSONArray("new_types");
        for (int t = 0; t < types.length(); t++) {
          if (types.getInt(t) == type) {
            list.add(goodsItem(g));
          }
        }
      }
      if (type == 3) {
        list.sort((a, b) -> b.optInt("sale_qty") - a.optInt("sale_qty"));
      }
      return ok().put("goods_list", new JSONArray(list));
    }
    JSONArray themes = new JSONArray();
    JSONArray seedThemes = seed.getJSONArray("themes");
    for (int i = 0; i < seedThemes.length(); i++) {
      JSONObject t = seedThemes.getJSONObject(i);
      themes.put(new JSONObject().put("id", t.getString("id")).put("name", t.getString("name"))
          .put("img_path", imageUrl("theme/" + t.getString("id"))).put("description", t.getString("description")));
    }
    return ok().put("theme_list", themes);
  }

  private JSONObject byId(String array, String key, String id) throws JSONException {
    JSONArray all = seed.getJSONArray(array);
    for (int i = 0; i < all.length(); i++) {
      if (all.getJSONObject(i).getString(key).equals(id)) {
        return all.getJSONObject(i);
      }
    }
    return null;
  }

  private JSONObject campaignItem(JSONObject c, String idKey) throws JSONException {
    return new JSONObject().put(idKey, c.getString("onsale_id")).put("title", c.getString("title"))
        .put("img_path", imageUrl("event/" + c.getString("onsale_id")))
        .put("end_time", time(System.currentTimeMillis() + c.getInt("end_in_days") * DAY));
  }

  private JSONObject themeCampaigns(JSONObject req) throws JSONException {
    JSONObject theme = byId("themes", "id", req.optString("theme_id"));
    if (theme == null) {
      return fail("主题不存在");
    }
    JSONArray list = new JSONArray();
    for (int i = 0; i < theme.getJSONArray("campaigns").length(); i++) {
      list.put(campaignItem(byId("campaigns", "onsale_id", theme.getJSONArray("campaigns").getString(i)), "onsale_id"));
    }
    return ok().put("campaign_list", list);
  }

  private JSONObject themeHotGoods(JSONObject req) throws JSONException {
    JSONObject theme = byId("themes", "id", req.optString("theme_id"));
    if (theme == null) {
      return fail("主题不存在");
    }
    JSONArray list = new JSONArray();
    for (int i = 0; i < theme.getJSONArray("hot_goods").length(); i++) {
      list.put(goodsItem(goodsById(theme.getJSONArray("hot_goods").getString(i))));
    }
    return ok().put("goods_list", list);
  }

  private JSONObject campaigns() throws JSONException {
    JSONArray list = new JSONArray();
    JSONArray all = seed.getJSONArray("campaigns");
    for (int i = 0; i < all.length(); i++) {
      list.put(campaignItem(all.getJSONObject(i), "event_id"));
    }
    return ok().put("events_list", list);
  }

  private JSONObject campaignGoods(JSONObject req) throws JSONException {
    JSONObject campaign = byId("campaigns", "onsale_id", req.optString("onsale_id"));
    if (campaign == null) {
      return fail("活动不存在");
    }
    JSONArray list = new JSONArray();
    JSONObject prices = campaign.getJSONObject("goods");
    for (Iterator<String> it = prices.keys(); it.hasNext(); ) {
      String id = it.next();
      list.put(goodsItem(goodsById(id)).put("onsale_price", prices.getDouble(id)));
    }
    return ok().put("goods_list", list);
  }

  // ---- addresses, freight and orders

  private JSONObject addressList(JSONObject req) throws JSONException {
    String account = req.optString("account_id");
    if (!users.containsKey(account)) {
      return fail("请先登录");
    }
    return ok().put("address_list", new JSONArray(addresses.getOrDefault(account, new ArrayList<>())));
  }

  private JSONObject saveAddress(JSONObject req) throws JSONException {
    String account = req.optString("account_id");
    if (!users.containsKey(account)) {
      return fail("请先登录");
    }
    for (String field : new String[] {"receiver", "phone", "address", "area_id"}) {
      if (blank(req.optString(field))) {
        return fail("请填写完整的收货信息");
      }
    }
    List<JSONObject> list = addresses.computeIfAbsent(account, k -> new ArrayList<>());
    String id = req.optString("address_id");
    JSONObject address = null;
    for (JSONObject a : list) {
      address = a.getString("address_id").equals(id) ? a : address;
    }
    if (address == null) {
      address = new JSONObject().put("address_id", "A" + nextId++);
      list.add(address);
    }
    String county = req.getString("area_id");
    String[] region = region(county);
    if (region == null) {
      return fail("请选择区县");
    }
    address.put("receiver", req.getString("receiver")).put("phone", req.getString("phone"))
        .put("address", req.getString("address")).put("countyid", county)
        .put("cityid", region[1]).put("provinceid", region[0])
        .put("is_default", list.size() == 1 ? "1" : "0");
    return ok().put("address_id", address.getString("address_id"));
  }

  /** Province and city id of a county, from the region table the app also ships (pid，cid，county_id，name). */
  private static String[] region(String county) {
    List<String> lines;
    try {
      lines = Files.readAllLines(new File(DIR, "../src/main/assets/county.txt").toPath(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new java.io.UncheckedIOException(e);
    }
    for (String line : lines) {
      String[] fields = line.split("，");
      if (fields.length > 2 && fields[2].equals(county)) {
        return fields;
      }
    }
    return null;
  }

  private JSONObject deleteAddress(JSONObject req) throws JSONException {
    String id = req.optString("address_id");
    for (List<JSONObject> list : addresses.values()) {
      for (JSONObject a : list) {
        if (a.getString("address_id").equals(id)) {
          list.remove(a);
          return ok();
        }
      }
    }
    return fail("地址不存在");
  }

  /** Freight by the rule in the seed: free from free_over a shop, else the area's fee or the default, a shop. */
  private double freight(String areaId, JSONArray goods) throws JSONException {
    JSONObject rule = seed.getJSONObject("freight");
    Map<String, Double> shopTotals = new LinkedHashMap<>();
    for (int i = 0; i < goods.length(); i++) {
      JSONObject g = goods.getJSONObject(i);
      double price = g.has("price") ? g.getDouble("price") : g.optDouble("sale_price", 0);
      int qty = g.has("qty") ? g.getInt("qty") : g.optInt("sale_qty", 1);
      shopTotals.merge(g.optString("company_id") + "/" + g.optString("from_type"), price * qty, Double::sum);
    }
    String prefix = areaId == null || areaId.length() < 2 ? "" : areaId.substring(0, 2);
    double fee = rule.getJSONObject("area_fees").optDouble(prefix, rule.getDouble("default"));
    double total = 0;
    for (double shopTotal : shopTotals.values()) {
      total += shopTotal >= rule.getDouble("free_over") ? 0 : fee;
    }
    return total;
  }

  private JSONObject freightReply(JSONObject req) throws JSONException {
    if (!req.has("goods_list") || req.getJSONArray("goods_list").length() == 0) {
      return fail("没有商品");
    }
    return ok().put("shsm_freight", freight(req.optString("area_id"), req.getJSONArray("goods_list")));
  }

  private JSONObject orderGoods(JSONObject g, int qty, double price) throws JSONException {
    return new JSONObject().put("goods_id", g.getString("goods_id")).put("goods_name", g.getString("goods_name"))
        .put("img_path", imageUrl("goods/" + g.getString("goods_id"))).put("qty", qty).put("unit_price", price)
        .put("from_type", g.getString("shop_id"));
  }

  private JSONObject order(String soNo, String account, long created, String payType, String status, String address,
      double freight, JSONArray goods) throws JSONException {
    double total = freight;
    for (int i = 0; i < goods.length(); i++) {
      total += goods.getJSONObject(i).getDouble("unit_price") * goods.getJSONObject(i).getInt("qty");
    }
    JSONObject shop = shopById(goods.getJSONObject(0).getString("from_type"));
    JSONObject o = new JSONObject().put("so_no", soNo).put("account_id", account).put("created", created)
        .put("create_date_str", time(created)).put("total_amount", Math.round(total * 100) / 100.0)
        .put("freight", freight).put("order_address", address).put("company_id", shop.getString("shop_id"))
        .put("company_name", shop.getString("shop_name")).put("from_type", shop.getString("shop_id"))
        .put("pay_type", "PT00081".equals(payType) ? "货到付款" : "支付宝").put("goods_list", goods);
    return setStatus(o, status);
  }

  private static JSONObject setStatus(JSONObject o, String status) throws JSONException {
    String name = "1".equals(status) ? "待付款" : "2".equals(status) ? "待收货" : "已完成";
    return o.put("status", status).put("statename", name);
  }

  private JSONObject createOrder(JSONObject req) throws JSONException {
    String account = req.optString("account_id");
    if (!users.containsKey(account) || !sessions.contains(account)) {
      return new JSONObject().put("return_code", "5").put("return_message", "登录已过期，请重新登录");
    }
    JSONObject address = null;
    for (JSONObject a : addresses.getOrDefault(account, new ArrayList<>())) {
      address = a.getString("address_id").equals(req.optString("address_id")) ? a : address;
    }
    if (address == null) {
      return fail("请选择收货地址");
    }
    JSONArray goods = req.optJSONArray("goods_list");
    if (goods == null || goods.length() == 0) {
      return fail("没有商品");
    }
    String payType = req.optString("pay_type_id");
    if (!payType.equals("PT00006") && !payType.equals("PT00081")) {
      return fail("请选择支付方式");
    }
    Map<String, JSONArray> byShop = new LinkedHashMap<>();
    for (int i = 0; i < goods.length(); i++) {
      JSONObject item = goods.getJSONObject(i);
      JSONObject g = goodsById(item.optString("goods_id"));
      if (g == null) {
        return fail("商品已下架");
      }
      byShop.computeIfAbsent(g.getString("shop_id"), k -> new JSONArray())
          .put(orderGoods(g, item.optInt("sale_qty", 1), item.optDouble("sale_price", g.getDouble("sale_price"))));
    }
    String batchNo = "B" + System.currentTimeMillis() % 100000000 + nextId++;
    String addressText = address.getString("address") + "收货人姓名:" + address.getString("receiver")
        + "联系电话:" + address.getString("phone");
    for (JSONArray shopGoods : byShop.values()) {
      JSONArray forFreight = new JSONArray();
      for (int i = 0; i < shopGoods.length(); i++) {
        JSONObject g = shopGoods.getJSONObject(i);
        forFreight.put(new JSONObject().put("price", g.getDouble("unit_price")).put("qty", g.getInt("qty")));
      }
      orders.add(order("SO" + nextId++, account, System.currentTimeMillis(), payType, payType.equals("PT00006") ? "1" : "2",
          addressText, freight(address.getString("countyid"), forFreight), shopGoods).put("batch_no", batchNo));
    }
    return ok().put("batch_no", batchNo);
  }

  private JSONObject findOrders(JSONObject req) throws JSONException {
    String account = req.optString("account_id");
    if (!users.containsKey(account)) {
      return fail("请先登录");
    }
    String dateType = req.optString("date_type");
    int type = req.optInt("type", 0);
    long monthAgo = System.currentTimeMillis() - 30 * DAY;
    List<JSONObject> list = new ArrayList<>();
    for (int i = orders.size() - 1; i >= 0; i--) {
      JSONObject o = orders.get(i);
      boolean recent = o.getLong("created") >= monthAgo;
      if (o.getString("account_id").equals(account)
          && (!dateType.equals("IN") || recent) && (!dateType.equals("OUT") || !recent)
          && (type == 0 || o.getString("status").equals(String.valueOf(type)))) {
        list.add(o);
      }
    }
    list.sort((a, b) -> Long.compare(b.optLong("created"), a.optLong("created")));
    return page(ok(), "so_list", list, req);
  }

  private static String time(long millis) {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
  }
}
