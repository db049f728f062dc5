/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters. Null or
 * empty input, or a missing MD5 provider, yields an empty string.
 */
package ixnorio.xiangbaba.com.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5摘要工具，返回小写十六进制字符串
 */

public class Md5Utils {


    public static String md5(String content) {

        if(TextUtils.isEmpty(content)){
            return "";
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(content.getBytes());
            StringBuilder buffer = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                // Masks the signed byte to 0..255 and pads one-digit results: byte -1 becomes 255,
                // giving "ff"; byte 10 gives "a", padded to "0a".
                int v = digest[i] & 0xff;
                String vv = Integer.toHexString(v);
                if (vv.length() == 1) {
                    vv = "0" + vv;
                }
                buffer.append(vv);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
