/*
 * Builds a state code string by putting the configured exception prefix in front of the integer
 * code, or the unknown-system constant when that prefix is null or blank.
 */
package com.peldalin.datapipeline.utils;

import com.peldalin.paltform.constants.CommonConstant;

public class StateCodeUtils {
    public static String getStateCode(int code) {
        String stateCode;
        if (CommonConstant.EXCEPTION_PREFIX == null || "".equals(CommonConstant.EXCEPTION_PREFIX.trim())){
            stateCode = CommonConstant.SYSTEM_UNKNOWN;
        }else {
            stateCode = CommonConstant.EXCEPTION_PREFIX;
        }
        return  stateCode + code;
    }
}
