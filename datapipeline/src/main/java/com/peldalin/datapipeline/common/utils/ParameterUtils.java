package com.peldalin.datapipeline.common.utils;

public class ParameterUtils {
    /**
     * Escapes % and _ so that a search value is matched by LIKE as typed.
     */
    public static String handleEscapes(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        return str.replace("%", "\\%").replace("_", "\\_");
    }
}
