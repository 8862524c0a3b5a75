/*
 * Reactions to a task timeout: warn (0), fail (1), or warn and fail (2); no field is marked
 * @EnumValue.
 */
package com.peldalin.datapipeline.common.enums;

public enum TaskTimeoutStrategy {
    WARN(0, "warn"),
    FAILED(1, "failed"),
    WARNFAILED(2, "warn and failed");

    private final int code;
    private final String desc;

    TaskTimeoutStrategy(int code, String desc) {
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
