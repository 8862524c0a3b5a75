/*
 * Workflow kinds CYCLE (0) and EVENT (1), each with a numeric code and a lowercase description.
 */
package com.peldalin.datapipeline.common.enums;

public enum WorkflowType {
    CYCLE(0, "cycle"),
    EVENT(1, "event");

    private final int code;
    private final String desc;

    WorkflowType(int code, String desc) {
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
