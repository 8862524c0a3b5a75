// Stand-in for the maker's platform library (not served by any registry): the answer of every
// endpoint, a state code (EXCEPTION_PREFIX and a decimal code, 0 for success), a message and a context.
package com.peldalin.paltform.common;

import com.peldalin.paltform.constants.CommonConstant;
import com.peldalin.paltform.enums.ErrorCodeEnum;

public class Wrapper<T> {
    public static final int SUCCESS_CODE = 0;

    private String stateCode;
    private String stateMsg;
    private T context;

    public Wrapper() {
    }

    private Wrapper(int code, String msg, T context) {
        this.stateCode = CommonConstant.EXCEPTION_PREFIX + code;
        this.stateMsg = msg;
        this.context = context;
    }

    public static <T> Wrapper<T> ok() {
        return ok(null);
    }

    public static <T> Wrapper<T> ok(T context) {
        return new Wrapper<>(SUCCESS_CODE, "操作成功", context);
    }

    public static <T> Wrapper<T> ok(int code, String msg) {
        return new Wrapper<>(code, msg, null);
    }

    public static <T> Wrapper<T> error(String msg) {
        return error(ErrorCodeEnum.ERROR.getStateCode(), msg);
    }

    public static <T> Wrapper<T> error(ErrorCodeEnum errorCode) {
        return error(errorCode.getStateCode(), errorCode.getStateMsg());
    }

    public static <T> Wrapper<T> error(int code, String msg) {
        return new Wrapper<>(code, msg, null);
    }

    public static int getAppReturnStateCode(String stateCode) {
        String prefix = stateCode.startsWith(CommonConstant.EXCEPTION_PREFIX) ? CommonConstant.EXCEPTION_PREFIX : CommonConstant.SYSTEM_UNKNOWN;
        return Integer.parseInt(stateCode.substring(prefix.length()));
    }

    public boolean isSuccess() {
        return stateCode != null && getAppReturnStateCode(stateCode) == SUCCESS_CODE;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateMsg() {
        return stateMsg;
    }

    public void setStateMsg(String stateMsg) {
        this.stateMsg = stateMsg;
    }

    public T getContext() {
        return context;
    }

    public void setContext(T context) {
        this.context = context;
    }
}
