package defaultpackage;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a batch of events to the first of its addresses that answers, and tells an overloaded
 * server's answer apart.
 */
public final class HttpSender {

    private HttpSender() {
    }

    /**
     * Tries each address in turn; the HTTP status of the first that answers, or -1 when none does.
     */
    public static int send(String[] urls, byte[] data, Engine.Config config) {
        for (String url : urls) {
            int code = post(url, data);
            if (code != -1) {
                return code;
            }
        }
        return -1;
    }

    public static boolean isOverload(int code) {
        return code == 429 || code == 503;
    }

    /**
     * Posts the data as JSON; the HTTP status, or -1 when the server can't be reached.
     */
    public static int post(String url, byte[] data) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            return connection.getResponseCode();
        } catch (IOException e) {
            DebugLog.log("post failed: " + url, e);
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
