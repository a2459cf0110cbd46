/*
 * Static helpers that send an API request through the shared HttpClient. Each call loads the token
 * from TokenStore and attaches it. request returns the response string, and requestAsync hands the
 * response to a callback.
 */
package app.net;

import android.content.Context;

import http.HttpClient;
import app.storage.TokenStore;

public class ApiHelper {

    public static String getToken(Context context) {
        return TokenStore.load(context);
    }

    public static String request(String apiPath, String parameters, Context context) {
        HttpClient client = HttpClient.getInstance(context);
        return client.send(apiPath, parameters, getToken(context));
    }

    public static void requestAsync(String apiPath, String parameters,
                                    Context context, ResponseCallback callback) {
        HttpClient client = HttpClient.getInstance(context);
        client.sendAsync(apiPath, parameters, getToken(context), callback);
    }
}
