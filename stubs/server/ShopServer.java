/*
 * Stand-in for the shop server the app talks to: shop/index.php?act=..&op=.. on its *.example hosts,
 * which are all one server, and the weather API path /shop/api/weather/api.php. It keeps its state
 * in memory for the run (Shop), starts from the catalogue file stubs/server/catalogue.json (system
 * property shop.catalogue overrides the path), binds 127.0.0.1 only, serves a plain placeholder PNG
 * for every image URL it hands out and the pages its answers link to.
 *
 * Start: java server.ShopServer [port], default port 8080. Tests: ShopServer.start(0), then port() and stop().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopServer {

    /** A plain answer that is not JSON: the hot words, the login page, the pages. */
    static class Text {
        final String type;
        final String body;

        Text(String type, String body) {
            this.type = type;
            this.body = body;
        }
    }

    /** One request: query and form fields together (as PHP's $_REQUEST), the session and the host. */
    static class Req {
        final Map<String, String> p = new LinkedHashMap<>();
        String base;
        String sid;
        Shop.Member member;
        String setCookie;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** What the shop answers a call that needs a login and has none: its login page. */
    static final Text LOGIN_PAGE = new Text("text/html; charset=utf-8",
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>登录</title></head><body>"
            + "<form method=\"post\" action=\"/shop/index.php?act=login&op=login\">请先登录"
            + "<input name=\"user_name\"><input name=\"password\" type=\"password\"></form></body></html>");

    private final HttpServer http;
    private final Shop shop;
    private final Map<Color, byte[]> images = new HashMap<>();

    private ShopServer(HttpServer http, Shop shop) {
        this.http = http;
        this.shop = shop;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server stand-in on http://127.0.0.1:" + server.port());
    }

    /** Starts a fresh shop on 127.0.0.1 (port 0 takes a free port). */
    public static ShopServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Catalogue catalogue = Catalogue.load(Paths.get(System.getProperty("shop.catalogue", "stubs/server/catalogue.json")));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer server = new ShopServer(http, new Shop(catalogue));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code the shop sent to this phone (the text message a user would read). */
    public String sentCode(String phone) {
        return shop.codes.get(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            parse(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (body.length > 0) {
                parse(new String(body, StandardCharsets.ISO_8859_1), r.p);
            }
            r.sid = cookie(ex.getRequestHeaders().getFirst("Cookie"), "PHPSESSID");
            Object answer;
            if (path.endsWith("/index.php")) {
                answer = shop.call(r);
            } else if (path.endsWith("/api/weather/api.php")) {
                answer = shop.weather(r);
            } else if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", placeholder(path));
                return;
            } else if (path.startsWith("/upload/") && shop.uploads.containsKey(path.substring(8))) {
                send(ex, 200, "image/jpeg", shop.uploads.get(path.substring(8)));
                return;
            } else if (path.startsWith("/page/") || path.endsWith(".html")) {
                answer = shop.page(path.startsWith("/page/") ? path.substring(6) : path.substring(1, path.length() - 5), r);
            } else {
                answer = null;
            }
            if (r.setCookie != null) {
                ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            }
            if (answer == Shop.NOT_FOUND || (answer == null && !path.endsWith(".php"))) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Text) {
                Text t = (Text) answer;
                send(ex, 200, t.type, t.body.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", Shop.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /**
     * Form and query decoding. The request line and body arrive as bytes read one per char; '%XX'
     * and raw bytes alike are UTF-8, so a keyword the app does not encode reads right too.
     */
    private static void parse(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            // Keys are kept as they come, unlike PHP's $_REQUEST, which turns dots and spaces in a
            // field name into underscores and gathers name[] fields into an array.
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '+') {
                out.write(' ');
            } else if (c == '%' && i + 2 < s.length()) {
                try {
                    out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                    i += 2;
                } catch (NumberFormatException e) {
                    out.write(c);
                }
            } else {
                out.write(c);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return null;
    }

    /** One solid square whose colour tells the kind of picture apart (goods, store, avatar...). */
    private synchronized byte[] placeholder(String path) throws IOException {
        String kind = path.split("/").length > 2 ? path.split("/")[2] : "";
        Color color;
        switch (kind) {
            case "goods": color = new Color(0x3E7CC4); break;
            case "store": color = new Color(0x4E9A4E); break;
            case "avatar": color = new Color(0xE08A2C); break;
            case "carbrand": color = new Color(0x8059B0); break;
            case "class": color = new Color(0xC94A45); break;
            case "home": color = new Color(0x2FA3A3); break;
            default: color = new Color(0x7A8690); break;
        }
        byte[] png = images.get(color);
        if (png == null) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, 96, 96);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            images.put(color, png);
        }
        return png;
    }
}
