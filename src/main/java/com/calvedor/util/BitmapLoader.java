/*
 * Fetches an image over a connection from ApiClient.open, with its timeouts, and decodes it into a
 * Bitmap.
 */
package com.calvedor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class BitmapLoader {

	/** The image at url, or null when it can't be had. */
	public static Bitmap loadBitmap(String url) {
		try {
			HttpURLConnection conn = ApiClient.open(url);
			try {
				// Any status other than 200 returns null without reading the body; a body that
				// BitmapFactory can't decode also yields null.
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				in.close();
				return bitmap;
			} finally {
				// Runs on every exit from the inner try, including the early return.
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
