/*
 * Two task definition states, 0 and 1, each with a Chinese display label.
 */
package com.peldalin.datapipeline.common.enums;

public enum TaskDefineStatus {
    OFF_LINE(0, "下线"),
    ON_LINE(1, "上线");

    private final int code;
    private final String desc;

    TaskDefineStatus(int code, String desc) {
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
     * A null or unmatched code gives null; testing code for null first keeps the comparison from
     * unboxing null.
     */
    public static String getDescByCode(Integer code) {
        for (TaskDefineStatus status : values()) {
            if (code != null && status.code == code) {
                return status.desc;
            }
        }
        return null;
    }
}
