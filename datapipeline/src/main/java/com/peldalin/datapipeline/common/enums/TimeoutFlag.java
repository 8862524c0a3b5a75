/*
 * Timeout switch with CLOSE as 0 and OPEN as 1, each with a lowercase description.
 */
package com.peldalin.datapipeline.common.enums;

public enum TimeoutFlag {
    CLOSE(0, "close"),
    OPEN(1, "open");

    private final int code;
    private final String desc;

    TimeoutFlag(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
