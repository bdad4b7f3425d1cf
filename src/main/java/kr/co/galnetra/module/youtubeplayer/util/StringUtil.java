/*
 * Treats null and zero-length strings alike as empty.
 */
package kr.co.galnetra.module.youtubeplayer.util;

public class StringUtil {

    public static boolean isNull(String str) {
        return str == null || str.length() == 0;
    }
}
