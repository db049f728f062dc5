/*
 * Divides a percent string by 100 and prints two decimals, so "50" gives "0.50". Null, empty or
 * "--" give "--", and any other non-number throws.
 */
package ixnorio.xiangbaba.com.utils;

import java.text.DecimalFormat;

public class PercentFormatter {

    public static String formatPercent(String percent) {
        if (percent == null || "".equals(percent) || "--".equals(percent)) {
            return "--";
        } else {
            float f = Float.parseFloat(percent) / 100;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            return decimalFormat.format(f);
        }
    }
}
