package kr.co.galnetra.module.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * The current date and time as "yyyy-MM-dd HH:mm:ss", which sorts as text in time order.
     */
    public static String getDateTime03() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
