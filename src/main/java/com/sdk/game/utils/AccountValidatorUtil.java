/*
 * Formats an amount with exactly two decimals, e.g. 3.5 becomes 3.50.
 */
package com.sdk.game.utils;

import java.text.DecimalFormat;

/**
 * 金额显示
 */
public class AccountValidatorUtil {

    public static String showMoney(double money) {
        return new DecimalFormat("0.00").format(money);
    }
}
