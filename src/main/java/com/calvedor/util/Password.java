package com.calvedor.util;

import java.security.MessageDigest;

/**
 * The one password hash that login, register, password change and phone change send: MD5 of the
 * UTF-8 text, as 32 lowercase hex digits.
 */
public class Password {

	public static String encode(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
