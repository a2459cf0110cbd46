package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback.JsonCallback;
import app.callback.TextCallback;
import app.net.ResponseCallback;

/**
 * The app's one HTTP client: GET and form POST on a background thread, answers delivered on the
 * main thread, one cookie session for all requests. When the JVM system property {@code shop.server}
 * is set (for example {@code http://127.0.0.1:8080}) every request goes to that scheme, host and
 * port instead of the one written in the URL; path and query stay as they are.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    private final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "http");
        thread.setDaemon(true);
        return thread;
    });

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public static HttpClient getInstance(Context context) {
        return INSTANCE;
    }

    public CookieStore getCookieStore() {
        return cookieManager.getCookieStore();
    }

    /** GET; the callback gets the parsed body, or null when the request fails. */
    public static void get(String url, JsonCallback<?> callback) {
        INSTANCE.enqueue(url, null, callback);
    }

    /** GET; the callback gets the raw body, or null when the request fails. */
    public static void get(String url, TextCallback callback) {
        INSTANCE.enqueue(url, null, callback);
    }

    public static void request(String url, JsonCallback<?> callback) {
        get(url, callback);
    }

    public static void request(String url, TextCallback callback) {
        get(url, callback);
    }

    /** Form POST of params. */
    public static void post(String url, Map<String, String> params, JsonCallback<?> callback) {
        INSTANCE.enqueue(url, encodeForm(params), callback);
    }

    public static void post(String url, Map<String, String> params, TextCallback callback) {
        INSTANCE.enqueue(url, encodeForm(params), callback);
    }

    public static void requestWithParams(String url, Map<String, String> params, JsonCallback<?> callback) {
        post(url, params, callback);
    }

    /**
     * Synchronous form POST of params (already encoded, a=1&b=2) to apiPath with the token as the
     * form field "token"; returns the body, or null when the request fails.
     */
    public String send(String apiPath, String params, String token) {
        return execute(apiPath, withToken(params, token));
    }

    /** Same as send, the answer goes to callback on the main thread. */
    public void sendAsync(String apiPath, String params, String token, ResponseCallback callback) {
        String body = withToken(params, token);
        executor.execute(() -> {
            String response = execute(apiPath, body);
            handler.post(() -> callback.onResponse(response));
        });
    }

    private void enqueue(String url, String form, JsonCallback<?> callback) {
        executor.execute(() -> deliver(callback, execute(url, form)));
    }

    private <T> void deliver(JsonCallback<T> callback, String body) {
        T result = body == null ? null : callback.parseJson(body);
        handler.post(() -> callback.onSuccess(result));
    }

    private void enqueue(String url, String form, TextCallback callback) {
        executor.execute(() -> {
            String body = execute(url, form);
            handler.post(() -> callback.onText(body));
        });
    }

    /** Sends the request; a GET when form is null, otherwise a form POST. Returns null on failure. */
    private String execute(String url, String form) {
        HttpURLConnection connection = null;
        try {
            URI uri = new URI(encodeUrl(rewrite(url)));
            connection = (HttpURLConnection) new URL(uri.toASCIIString()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            for (Map.Entry<String, List<String>> header : cookieManager.get(uri, connection.getRequestProperties()).entrySet()) {
                for (String value : header.getValue()) {
                    connection.addRequestProperty(header.getKey(), value);
                }
            }
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(form.getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            InputStream in = connection.getInputStream();
            cookieManager.put(uri, connection.getHeaderFields());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Puts the scheme, host and port of the shop.server property in front of url's path and query. */
    static String rewrite(String url) {
        String server = System.getProperty("shop.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = hostStart;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        return server + url.substring(pathStart);
    }

    /** Percent-encodes what the code leaves raw in its URLs: spaces and non-ASCII text. */
    private static String encodeUrl(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            if (b <= ' ' || b == '"' || b == '<' || b == '>' || b == '\\' || b == '^' || b == '`'
                    || b == '{' || b == '|' || b == '}' || b == '[' || b == ']') {
                sb.append('%').append(String.format("%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    private static String encodeForm(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static String withToken(String params, String token) {
        String field;
        try {
            field = "token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return params == null || params.isEmpty() ? field : params + "&" + field;
    }
}
