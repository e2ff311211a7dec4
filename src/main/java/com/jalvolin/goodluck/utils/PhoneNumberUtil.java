package com.jalvolin.goodluck.utils;

import java.math.BigDecimal;
import java.util.Locale;

public class PhoneNumberUtil {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * Drops trailing zeros after the point, and the point itself: "20.50" gives "20.5", "3.0"
     * gives "3". Text that is not a plain decimal comes back unchanged.
     */
    public static String subZeroAndDot(String number) {
        if (number != null && number.indexOf('.') > 0) {
            number = number.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return number;
    }

    /**
     * Coins as shown: above 10000 in 万 with up to two decimals ("12345" gives "1.23万"), else the
     * plain number without a trailing ".0".
     */
    public static String format(float amount) {
        if (amount > 10000) {
            BigDecimal wan = new BigDecimal(amount / 10000).setScale(2, BigDecimal.ROUND_DOWN);
            return subZeroAndDot(wan.toPlainString()) + "万";
        }
        return subZeroAndDot(String.valueOf(amount));
    }

    /**
     * A money amount with two decimals, "0.50".
     */
    public static String totalMoney(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
