package kr.co.galnetra.module.common.util;

public class StringUtil {

    /**
     * Null, empty or non-numeric text gives 0. A decimal such as "60.0", the form floatToString
     * writes, gives its whole part.
     */
    public static int stringToInt(String value) {
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String floatToString(float value) {
        return String.valueOf(value);
    }

    /**
     * True for null or empty text.
     */
    public static boolean isNull(String value) {
        return value == null || value.isEmpty();
    }
}
