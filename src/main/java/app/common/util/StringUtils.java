package app.common.util;

import java.util.Locale;

/**
 * String checks and the number texts shown on topic and rank labels.
 */
public class StringUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Writes a number below 10000 in Chinese numerals: 1 gives 一, 10 gives 十, 15 gives 十五,
     * 105 gives 一百零五. Larger and negative numbers are written in digits.
     */
    public static String toChineseNumber(int number) {
        if (number < 0 || number >= 10000) {
            return String.valueOf(number);
        }
        if (number == 0) {
            return DIGITS[0];
        }
        String digits = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        boolean pendingZero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (d == 0) {
                pendingZero = sb.length() > 0;
                continue;
            }
            if (pendingZero) {
                sb.append(DIGITS[0]);
                pendingZero = false;
            }
            // 10..19 are read 十, 十一 … without a leading 一
            if (!(d == 1 && unit == 1 && sb.length() == 0)) {
                sb.append(DIGITS[d]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }

    /**
     * Two-digit index: 1 gives 01, 12 gives 12.
     */
    public static String formatIndex(int index) {
        return String.format(Locale.US, "%02d", index);
    }

    /**
     * Counts from 10000 on are shown in 万 with one decimal (12345 gives 1.2万), smaller ones as
     * they are.
     */
    public static String formatNumber(int number) {
        if (number < 10000) {
            return String.valueOf(number);
        }
        return String.format(Locale.US, "%.1f万", number / 10000f);
    }
}
