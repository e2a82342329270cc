package com.calvedor.util;

import com.calvedor.Welcome;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's HTTP client for the back-end's APP handlers.
 */
public class ApiClient {

	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(20 * 1000);
		return conn;
	}

	/** Sends the bytes as a POST; the caller reads the reply. */
	static HttpURLConnection post(String url, String contentType, byte[] body) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", contentType);
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
		return conn;
	}

	/** HTTP GET; the body as text, or "" on any failure. */
	public static String get(String url) {
		try {
			HttpURLConnection conn = open(url);
			try {
				return Welcome.readStream(conn.getInputStream());
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** HTTP POST of the bytes; true when the server accepted them. */
	public static boolean upload(String url, byte[] data) {
		try {
			HttpURLConnection conn = post(url, "application/octet-stream", data);
			try {
				return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
