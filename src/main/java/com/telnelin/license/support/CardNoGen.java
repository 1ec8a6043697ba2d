/*
 * Static helpers that create random card numbers and check strings against the same four-group hex
 * format; the class cannot be instantiated.
 */
package com.telnelin.license.support;

import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * 卡密号生成与格式校验。格式：四组各 4 位大写十六进制，以连字符相连，如 {@code 3F9A-0C1D-B27E-44A0}。
 */
public final class CardNoGen {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern FORMAT = Pattern.compile("[0-9A-F]{4}(-[0-9A-F]{4}){3}");

    private CardNoGen() {}

    /** 生成一个新的随机卡密号。 */
    public static String next() {
        // Capacity 19 is four groups of four digits plus three hyphens.
        StringBuilder sb = new StringBuilder(19);
        for (int i = 0; i < 4; i++) {
            if (i > 0) sb.append('-');
            // nextInt(0x10000) yields 0 to 65535, and %04X pads it to four uppercase digits, so
            // 2586 becomes 0A1A.
            sb.append(String.format("%04X", RANDOM.nextInt(0x10000)));
        }
        return sb.toString();
    }

    /** 仅当 cardNo 符合上述格式时为 true；null 或空白为 false。 */
    public static boolean valid(String cardNo) {
        // matches() requires the whole string to fit, so lowercase hex or surrounding spaces fail.
        return cardNo != null && FORMAT.matcher(cardNo).matches();
    }
}
