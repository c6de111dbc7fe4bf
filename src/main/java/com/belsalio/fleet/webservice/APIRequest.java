/*
 * Opens an HttpURLConnection to the URL after BelsalioFleetUtil.serverUrl may swap its host, then
 * sets the method, 30-second timeouts and headers. It writes an optional UTF-8 body, then reads
 * the whole reply into a string. Status codes below 400 are read from the normal stream and all
 * others from the error stream, so an HTTP error still returns an APIResponse carrying its body
 * instead of throwing. Connection and I/O failures surface as exceptions, and the connection is
 * disconnected in finally on every path.
 */
package com.belsalio.fleet.webservice;

import com.belsalio.fleet.utils.BelsalioFleetUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One request to a REST web service. execute runs it on the calling thread.
 */
public class APIRequest {

    /**
     * The constant's name is passed as-is to setRequestMethod, so it must spell a valid HTTP
     * method.
     */
    public enum RequestMethod {
        GET
    }

    private final String url;

    public APIRequest(String url) {
        this.url = url;
    }

    /**
     * Sends the request with the given headers and body (either may be null) and returns the
     * response; its data is the body text.
     */
    public APIResponse execute(RequestMethod method, Map<String, String> headers, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BelsalioFleetUtil.serverUrl(url)).openConnection();
        try {
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                // setDoOutput must be set before getOutputStream is called, or that call fails.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int responseCode = connection.getResponseCode();
            // For a 404, for example, getErrorStream is read; it can be null when the reply has no
            // body, and the check below then leaves the data empty.
            InputStream in = responseCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    data.write(buffer, 0, read);
                }
                in.close();
            }
            // Decoded as UTF-8 whatever charset the reply declares.
            return new APIResponse(data.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    public static class APIResponse {

        private final String data;

        APIResponse(String data) {
            this.data = data;
        }

        /**
         * Returns the body string typed as Object, so callers cast it; it is "" when no body was
         * read.
         */
        public Object getData() {
            return data;
        }
    }
}
