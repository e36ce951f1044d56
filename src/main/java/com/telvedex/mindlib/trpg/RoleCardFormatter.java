/*
 * Builds "RC" plus the value from ParseUtils.intOrZero, zero-padded to three digits: 7 gives
 * "RC007", 1234 gives "RC1234".
 */
package com.telvedex.mindlib.trpg;

import com.telvedex.mindlib.utils.ParseUtils;

import java.text.DecimalFormat;

public class RoleCardFormatter {

    public static String formatRoleCard(Integer value) {
        int cardValue = ParseUtils.intOrZero(value);
        DecimalFormat decimalFormat = new DecimalFormat("000");
        return "RC" + decimalFormat.format(cardValue);
    }
}
