/*
 * Converts between a list of chosen alert codes and the single stored code; the two methods
 * round-trip every code from 0 to 3.
 */
package com.peldalin.datapipeline.common.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert types chosen in a list are stored as one code: none is NONE, both SUCCESS and FAILURE are ALL.
 */
public enum WarningType {
    NONE(0, "none"),
    SUCCESS(1, "success"),
    FAILURE(2, "failure"),
    ALL(3, "all");

    private final int code;
    private final String desc;

    WarningType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Null or empty gives 0, and a list holding both 1 and 2 gives 3; otherwise the first element
     * wins, so [1, 0] gives 1.
     */
    public static Integer getWaringType(List<Integer> types) {
        if (types == null || types.isEmpty()) {
            return NONE.code;
        }
        if (types.contains(SUCCESS.code) && types.contains(FAILURE.code)) {
            return ALL.code;
        }
        return types.get(0);
    }

    public static List<Integer> getWaringType(Integer type) {
        List<Integer> types = new ArrayList<>();
        // ALL.code is an int, so type is unboxed and must not be null; 3 expands to [1, 2] and 0
        // to an empty list.
        if (type == ALL.code) {
            types.add(SUCCESS.code);
            types.add(FAILURE.code);
        } else if (type != NONE.code) {
            types.add(type);
        }
        return types;
    }
}
