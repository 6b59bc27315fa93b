/*
 * Null-safe blank check for strings that measures the string after trim.
 */
package com.beltaza.user.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isNull(String str) {
        return str == null || str.trim().length() == 0;
    }
}
