/*
 * Hashes the input with MD5, keeps the ten characters from index 1 to 10 of that result, and
 * returns them AES-encoded.
 */
package cn.melvirio.risenameword.utils;

public class EncryptUtils {

    public static String encrypt(String decryData) {
        decryData = AESUtils.encode(MD5.GetMD5Code(decryData).substring(1,
                11));
        return decryData;
    }

}
