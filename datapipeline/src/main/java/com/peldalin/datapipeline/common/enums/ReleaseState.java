/*
 * Release state of a workflow, offline (0) or online (1), stored by code and converted back by
 * getEnum.
 */
package com.peldalin.datapipeline.common.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;

/**
 * 0 offline, 1 online
 */
public enum ReleaseState {
    OFFLINE(0, "offline"),
    ONLINE(1, "online");

    @EnumValue
    private final int code;
    private final String desc;

    ReleaseState(int code, String desc) {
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
     * Scans values() in turn; an unknown code such as 2 returns null rather than throwing, so
     * callers must check the result.
     */
    public static ReleaseState getEnum(int code) {
        for (ReleaseState state : values()) {
            if (state.code == code) {
                return state;
            }
        }
        return null;
    }
}
