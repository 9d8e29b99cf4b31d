/*
 * Builds a fresh cipher on every call, so calls share no state, and turns any failure, including a
 * null input, into an unchecked RuntimeException carrying the cause.
 */
package cn.melvirio.risenameword.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密（AES/ECB/PKCS5Padding，密钥为下面的常量），结果转成Base64
 */
public class AESUtils {

	private static final String KEY = "qiming2017melvir";// 16字节密钥

	public static String encode(String content) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			byte[] result = cipher.doFinal(content.getBytes("UTF-8"));
			// NO_WRAP yields one line with no trailing newline.
			return Base64.encodeToString(result, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
