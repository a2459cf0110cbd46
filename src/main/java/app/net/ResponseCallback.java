package app.net;

/**
 * Answer of HttpClient.sendAsync, delivered on the main thread; response is null when the request
 * failed.
 */
public interface ResponseCallback {

    /**
     * Check response for null before parsing, because null means the request failed.
     */
    void onResponse(String response);
}
