package com.calvedor.util;

import com.calvedor.Welcome;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * Posts a form to a URL and returns the reply.
 */
public class HttpRequest {

	public String sendRequest(String url, String param) throws IOException {
		HttpURLConnection conn = ApiClient.post(url, "application/x-www-form-urlencoded",
				param.getBytes("UTF-8"));
		try {
			return Welcome.readStream(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}
}
