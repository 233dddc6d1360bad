// Stand-in for utilcode's TimeUtils (the served AAR needs AndroidX at run time): a date as text.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
