/*
 * Choice between END (0) and CONTINUE (1) after a failure, persisted by MyBatis-Plus as the
 * @EnumValue code.
 */
package com.peldalin.datapipeline.common.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;

public enum FailureStrategy {
    END(0, "end"),
    CONTINUE(1, "continue");

    @EnumValue
    private final int code;
    private final String desc;

    FailureStrategy(int code, String desc) {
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
