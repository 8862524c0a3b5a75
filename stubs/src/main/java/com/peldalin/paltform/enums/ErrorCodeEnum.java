// Stand-in for the maker's platform library (not served by any registry).
package com.peldalin.paltform.enums;

public enum ErrorCodeEnum {
    ERROR(500, "系统错误");

    private final int stateCode;
    private final String stateMsg;

    ErrorCodeEnum(int stateCode, String stateMsg) {
        this.stateCode = stateCode;
        this.stateMsg = stateMsg;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getStateMsg() {
        return stateMsg;
    }
}
