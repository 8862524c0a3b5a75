/*
 * Task kinds with codes 0 to 3 and the display names Shell, SQL, Python and DataX.
 */
package com.peldalin.datapipeline.common.enums;

public enum TaskType {
    SHELL(0, "Shell"),
    SQL(1, "SQL"),
    PYTHON(2, "Python"),
    DATAX(3, "DataX");

    private final int code;
    private final String desc;

    TaskType(int code, String desc) {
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
     * Returns the display name, e.g. 3 gives DataX; a null or unknown code gives null, and null is
     * checked before unboxing.
     */
    public static String getDescByCode(Integer code) {
        for (TaskType type : values()) {
            if (code != null && type.code == code) {
                return type.desc;
            }
        }
        return null;
    }
}
