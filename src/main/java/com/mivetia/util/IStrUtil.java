/*
 * Static string checks and conversions that turn bad or null input into false or 0 instead of
 * throwing.
 */
package com.mivetia.util;

import java.util.Random;
import java.util.regex.Pattern;

public class IStrUtil {

    /**
     * Eleven digits with a leading 1 and a second digit from 3 to 9; a string that starts with 12,
     * or has ten digits, fails.
     */
    private static final Pattern MOBILE_NO = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final int RANDOM_LENGTH = 6;

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 11位大陆手机号
     */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE_NO.matcher(mobile).matches();
    }

    /**
     * 不是数字时返回0；带小数的取整数部分
     */
    public static int parserToInt(String str) {
        // A null str throws at trim, and both catches turn that into 0; "3.7" fails integer
        // parsing and becomes 3 through the float cast, and "-3.7" becomes -3 because the cast
        // truncates toward zero.
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            try {
                return (int) Float.parseFloat(str.trim());
            } catch (Exception e1) {
                return 0;
            }
        }
    }

    /**
     * 不是数字时返回0
     */
    public static float parserToFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 头像文件名的随机部分，固定6位小写字母和数字
     */
    public static String getRandom() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < RANDOM_LENGTH; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
