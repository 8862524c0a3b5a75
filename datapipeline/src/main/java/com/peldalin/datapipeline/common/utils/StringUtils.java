/*
 * True for null or a zero-length string; whitespace counts as content.
 */
package com.peldalin.datapipeline.common.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
