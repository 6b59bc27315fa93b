/*
 * Stands in for com.duyangs.baselib.util.DateUtil of the duyangs base library.
 */
package com.duyangs.baselib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts in the form the server takes.
 */
public final class DateUtil {
    private DateUtil() {
    }

    /**
     * The day of the date as yyyy-MM-dd, e.g. 2018-03-09.
     */
    public static String getDataString_2(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
