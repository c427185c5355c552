// Stands in for the app's backend (the hosts under .example that the app calls): a small HTTP
// server over stubs/server/data.json that computes each answer from the request.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class StubServer {

    static HttpServer server;
    static JSONObject data;
    static final Set<String> visits = new HashSet<>();
    /** Every report received (operation, relation, push, event), as "path?params", for tests. */
    public static final List<String> reports = new CopyOnWriteArrayList<>();
    static int pushTurn, hintTurn;

    /** Starts on the port (0 = any free one) and returns the base, e.g. http://127.0.0.1:8765. */
    public static synchronized String start(int port) throws IOException {
        File file = new File(System.getProperty("stub.data", "stubs/server/data.json"));
        data = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        visits.clear();
        reports.clear();
        pushTurn = hintTurn = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Stops outside the lock, so a request still being answered can finish. */
    public static void stop() {
        HttpServer running;
        synchronized (StubServer.class) {
            running = server;
            server = null;
        }
        if (running != null) running.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = params(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
            String path = ex.getRequestURI().getPath();
            synchronized (StubServer.class) {
                answer(ex, path, p, base);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void answer(HttpExchange ex, String path, Map<String, String> p, String base) throws IOException {
        JSONArray wares = data.getJSONArray("wares");
        if (path.startsWith("/shop/api/v1/clients/updateCheck/")) {
            JSONObject v = data.getJSONObject("version");
            int latest = v.getIntValue("vs");
            if (latest <= toInt(p.get("vs"), 0)) { ok(ex, ""); return; }
            JSONObject d = new JSONObject(true);
            d.put("src", base + "/apk/app-" + latest + ".apk");
            d.put("vs", latest);
            d.put("desc", v.getString("desc"));
            ok(ex, d);
        } else if (path.equals("/shop/api/v1/datas/uv")) {
            boolean first = visits.add(p.get("cid") + "|" + LocalDate.now());
            json(ex, result(1, first ? "recorded" : "already recorded today", ""));
        } else if (path.equals("/store/api/v1/shops/searchAll")) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject w : each(wares)) if (matches(w.getString("title"), p.get("sname"))) found.add(w);
            JSONArray items = new JSONArray();
            for (JSONObject w : page(found, p, 30)) items.add(tbItem(w, base));
            JSONObject resp = new JSONObject(true);
            resp.put("total_results", found.size());
            resp.put("result_list", new JSONObject().fluentPut("map_data", items));
            ok(ex, new JSONObject().fluentPut("tbk_dg_material_optional_response", resp));
        } else if (path.equals("/api/v1/shops/searchTag")) {
            JSONArray hints = data.getJSONArray("hints");
            ok(ex, hints.getString(hintTurn++ % hints.size()));
        } else if (path.equals("/searchHelp")) {
            html(ex, data.getString("help"));
        } else if (path.equals("/mall/api/v1/push/shops")) {
            List<JSONObject> push = new ArrayList<>();
            for (JSONObject w : each(wares)) if (w.getBooleanValue("push")) push.add(w);
            JSONArray out = new JSONArray();
            if (!push.isEmpty()) out.add(wareBean(push.get(pushTurn++ % push.size()), base));
            ok(ex, out);
        } else if (path.equals("/shop/api/v1/banners/list")) {
            JSONArray out = new JSONArray();
            for (JSONObject b : each(data.getJSONArray("banners"))) {
                JSONObject o = new JSONObject(true);
                o.put("bname", b.getString("bname"));
                o.put("bicon", base + "/img/" + b.getString("img") + ".png");
                o.put("btype", b.getIntValue("btype"));
                if (b.containsKey("links")) o.put("links", base + b.getString("links"));
                if (b.containsKey("section")) o.put("links", b.getString("section"));
                if (b.containsKey("sid")) o.put("shops", wareBean(find(b.getString("sid")), base).toJSONString());
                out.add(o);
            }
            ok(ex, out);
        } else if (path.equals("/shop/api/v1/shops/list")) {
            ok(ex, wareList(wares, "tags", p.get("tag"), p, base));
        } else if (path.equals("/shop/api/v1/banners/shops")) {
            ok(ex, wareList(wares, "sections", p.get("section"), p, base));
        } else if (path.equals("/shop/api/v1/materiels/list")) {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject w : each(wares)) if (has(w, "materiels", p.get("materielId"))) found.add(w);
            JSONArray out = new JSONArray();
            for (JSONObject w : page(found, p, found.size())) out.add(materiel(w, base));
            ok(ex, out);
        } else if (path.equals("/shop/api/v1/clients/ip")) {
            send(ex, 200, "text/plain", ex.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/shop/api/v1/datas/")) {
            reports.add(path.substring(path.lastIndexOf('/') + 1) + "?" + p);
            json(ex, result(1, "ok", ""));
        } else if (path.equals("/shop/api/v1/sellers/blacklist")) {
            ok(ex, data.getJSONArray("blacklist"));
        } else if (path.equals("/shop/api/v1/items/info")) {
            JSONArray items = new JSONArray();
            for (String sid : String.valueOf(p.get("num_iids")).split(","))
                if (find(sid) != null) items.add(tbItem(find(sid), base));
            ok(ex, items.isEmpty() ? error("item not found")
                    : new JSONObject().fluentPut("tbk_item_info_get_response",
                    new JSONObject().fluentPut("results", new JSONObject().fluentPut("n_tbk_item", items))));
        } else if (path.equals("/ztk/api/v1/convert")) {
            String sid = p.get("sid");
            json(ex, find(sid) == null ? new JSONObject().fluentPut("msg", "fail")
                    : new JSONObject().fluentPut("url", base + "/tbk/privilege/get?item_id=" + sid
                    + "&relation_id=" + enc(p.getOrDefault("relationId", ""))));
        } else if (path.equals("/tbk/privilege/get")) {
            JSONObject w = find(p.get("item_id"));
            if (w == null) { json(ex, error("item not found")); return; }
            String click = base + "/s/click?sid=" + w.getString("sid");
            String rid = "&relationId=" + enc(p.getOrDefault("relation_id", ""));
            JSONObject d = new JSONObject(true);
            d.put("item_id", w.getString("sid"));
            d.put("item_url", click + rid);
            d.put("coupon_click_url", click + "&coupon=1" + rid);
            if (w.getIntValue("coupon") > 0) d.put("coupon_info", couponInfo(w));
            json(ex, new JSONObject().fluentPut("tbk_privilege_get_response",
                    new JSONObject().fluentPut("result", new JSONObject().fluentPut("data", d))));
        } else if (path.equals("/s/click")) {
            String target = "tbopen" + base.substring(4) + "/tbopen/index.html?action=ali.open.nav&module=h5&appkey=12345678&h5Url="
                    + enc(base + "/item?id=" + p.get("sid")) + "&relationId=" + enc(p.getOrDefault("relationId", ""));
            html(ex, "<script>location.href=\"" + target + "\";</script>");
        } else if (path.equals("/item") && find(p.get("id")) != null) {
            JSONObject w = find(p.get("id"));
            html(ex, "<img src=\"" + base + "/img/w" + w.getString("sid") + ".png\"><h3>" + w.getString("title")
                    + "</h3><p>￥" + w.getString("price") + " · " + w.getString("shop") + "</p>");
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.equals("/apk/app-" + data.getJSONObject("version").getIntValue("vs") + ".apk")) {
            // Four fixed bytes take the place of an installable package.
            send(ex, 200, "application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6});
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- views of one ware record ----

    static JSONObject wareBean(JSONObject w, String base) {
        JSONObject o = new JSONObject(true);
        String sid = w.getString("sid");
        o.put("sid", sid);
        o.put("sname", w.getString("title"));
        o.put("sprice", w.getFloatValue("price"));
        o.put("syprice", w.getFloatValue("orig"));
        o.put("sicon", base + "/img/w" + sid + ".png");
        o.put("simgs", String.join(",", images(w, base)));
        o.put("sllink", base + "/item?id=" + sid);
        o.put("coupon", w.getIntValue("coupon"));
        if (w.getIntValue("coupon") > 0) {
            o.put("cllink", base + "/item?id=" + sid + "&coupon=1");
            o.put("couponInfo", couponInfo(w));
        }
        o.put("mtype", w.getIntValue("tmall"));
        o.put("sales", w.getIntValue("sales"));
        o.put("shopTitle", w.getString("shop"));
        o.put("provcity", w.getString("city"));
        o.put("salerid", w.getString("seller"));
        return o;
    }

    static JSONObject tbItem(JSONObject w, String base) {
        JSONObject o = new JSONObject(true);
        String sid = w.getString("sid");
        o.put("num_iid", sid);
        o.put("title", w.getString("title"));
        o.put("zk_final_price", w.getString("price"));
        o.put("reserve_price", w.getString("orig"));
        o.put("pict_url", base + "/img/w" + sid + ".png");
        o.put("small_images", images(w, base));
        o.put("item_url", base + "/item?id=" + sid);
        if (w.getIntValue("coupon") > 0) {
            o.put("coupon_share_url", base + "/item?id=" + sid + "&coupon=1");
            o.put("coupon_amount", w.getString("coupon"));
            o.put("coupon_info", couponInfo(w));
        }
        o.put("user_type", w.getIntValue("tmall"));
        o.put("volume", w.getIntValue("sales"));
        o.put("shop_title", w.getString("shop"));
        o.put("provcity", w.getString("city"));
        o.put("seller_id", w.getString("seller"));
        return o;
    }

    static JSONObject materiel(JSONObject w, String base) {
        JSONObject o = new JSONObject(true);
        String sid = w.getString("sid");
        o.put("itemId", Long.parseLong(sid));
        o.put("title", w.getString("title"));
        o.put("zkFinalPrice", w.getString("price"));
        o.put("couponAmount", w.getIntValue("coupon"));
        o.put("volume", w.getLongValue("sales"));
        o.put("couponShareUrl", base + "/item?id=" + sid + (w.getIntValue("coupon") > 0 ? "&coupon=1" : ""));
        o.put("pictUrl", base + "/img/w" + sid + ".png");
        o.put("smallImages", images(w, base));
        o.put("userType", w.getIntValue("tmall"));
        o.put("shopTitle", w.getString("shop"));
        return o;
    }

    static List<String> images(JSONObject w, String base) {
        List<String> l = new ArrayList<>();
        for (int i = 1; i <= 3; i++) l.add(base + "/img/w" + w.getString("sid") + "_" + i + ".png");
        return l;
    }

    static String couponInfo(JSONObject w) {
        return "满" + (int) Math.ceil(w.getFloatValue("price")) + "元减" + w.getIntValue("coupon") + "元";
    }

    // ---- filtering and paging ----

    static JSONArray wareList(JSONArray wares, String field, String value, Map<String, String> p, String base) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject w : each(wares)) if (has(w, field, value)) found.add(w);
        JSONArray out = new JSONArray();
        for (JSONObject w : page(found, p, found.size())) out.add(wareBean(w, base));
        return out;
    }

    static boolean has(JSONObject w, String field, String value) {
        JSONArray a = w.getJSONArray(field);
        if (a == null || value == null) return false;
        for (Object o : a) if (String.valueOf(o).equals(value)) return true;
        return false;
    }

    static boolean matches(String title, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return false;
        for (String word : keyword.trim().toLowerCase().split("\\s+"))
            if (!title.toLowerCase().contains(word)) return false;
        return true;
    }

    /** pageNo is 1-based; past the last page the list is empty. */
    static List<JSONObject> page(List<JSONObject> all, Map<String, String> p, int defaultSize) {
        int size = Math.max(1, toInt(p.get("pageSize"), Math.max(1, defaultSize)));
        int from = (Math.max(1, toInt(p.get("pageNo"), 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JSONObject find(String sid) {
        for (JSONObject w : each(data.getJSONArray("wares"))) if (w.getString("sid").equals(sid)) return w;
        return null;
    }

    static List<JSONObject> each(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    // ---- request and response plumbing ----

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        parse(new String(body, StandardCharsets.UTF_8), p);
        return p;
    }

    static void parse(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static JSONObject result(int code, String msg, Object d) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", d);
        return o;
    }

    static JSONObject error(String msg) {
        return new JSONObject().fluentPut("error_response", new JSONObject().fluentPut("code", 15).fluentPut("msg", msg));
    }

    static void ok(HttpExchange ex, Object d) throws IOException {
        json(ex, result(1, "ok", d));
    }

    static void json(HttpExchange ex, JSONObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    static void html(HttpExchange ex, String body) throws IOException {
        String page = "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** A small square PNG whose colour follows the name. */
    static byte[] png(String name) throws IOException {
        // Every image, item pictures and banners alike, is drawn here as a 64-pixel two-tone
        // checkerboard tinted by the path's hash, never a real picture.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.95f);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++) img.setRGB(x, y, (x / 16 + y / 16) % 2 == 0 ? c.getRGB() : c.darker().getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
