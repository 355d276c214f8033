/*
 * Formats epoch milliseconds with a caller-given pattern, using the default locale and time zone.
 */
package com.sdk.game.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtil {

    public static String getStringByFormat(long milliseconds, String format) {
        return new SimpleDateFormat(format).format(new Date(milliseconds));
    }
}
