package com.nokia.maps.core;

import com.nokia.maps.common.ServiceError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a service address over HTTP GET.
 */
public final class DataSource {

    private HttpURLConnection connection;

    /**
     * @return the answer's text
     * @throws ServiceError for any status but 200, with the service's message
     * @throws IOException when the service can't be reached
     */
    public final String get(String address) throws IOException, ServiceError {
        connection = (HttpURLConnection) new URL(address).openConnection();
        int status = connection.getResponseCode();
        InputStream in = (status == 200) ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[4096];
            for (int n = in.read(buf); n >= 0; n = in.read(buf)) {
                out.write(buf, 0, n);
            }
            in.close();
        }
        String text = out.toString("UTF-8");
        if (status != 200) {
            throw new ServiceError(status, text.startsWith("{") ? new JSONObject(text).optString("message", text) : text);
        }
        return text;
    }

    public final void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
