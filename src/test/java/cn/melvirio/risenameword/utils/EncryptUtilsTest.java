/*
 * Pins MD5 hex output, including for the UTF-8 bytes of a Chinese character. It then checks that
 * EncryptUtils.encrypt gives the same result as AESUtils.encode applied to a ten-character slice
 * of the MD5 digest.
 */
package cn.melvirio.risenameword.utils;

import static org.junit.Assert.assertEquals;

import cn.melvirio.risenameword.AppTest;

import org.junit.Test;

public class EncryptUtilsTest extends AppTest {

	@Test
	public void md5ThenAesOfItsDigits() {
		assertEquals("202cb962ac59075b964b07152d234b70", MD5.GetMD5Code("123"));
		assertEquals("aed1dfbc31703955e64806b799b67645", MD5.GetMD5Code("中"));// UTF-8
		// MD5 的第 2~11 位 "02cb962ac5"，用 AES-128-ECB（密钥 qiming2017melvir）加密后的 Base64（openssl 算得）
		assertEquals("MRsN5386xLv1vzF3I7IWYQ==", AESUtils.encode("02cb962ac5"));
		assertEquals("MRsN5386xLv1vzF3I7IWYQ==", EncryptUtils.encrypt("123"));
	}
}
