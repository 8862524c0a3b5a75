/*
 * Priority scale from 0 to 4, where a smaller code means a higher priority.
 */
package com.peldalin.datapipeline.common.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;

/**
 * 0 Highest, 1 High, 2 Medium, 3 Low, 4 Lowest
 */
public enum Priority {
    HIGHEST(0, "highest"),
    HIGH(1, "high"),
    MEDIUM(2, "medium"),
    LOW(3, "low"),
    LOWEST(4, "lowest");

    /**
     * MyBatis-Plus stores this code, so reordering the constants leaves stored rows intact but
     * renumbering does not.
     */
    @EnumValue
    private final int code;
    private final String desc;

    Priority(int code, String desc) {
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
