/*
 * Gives services two ways to write a Status into an answer: a platform Wrapper with a converted
 * code and message, or a map under the keys status and msg.
 */
package com.peldalin.datapipeline.service;

import com.peldalin.datapipeline.enums.Status;
import com.peldalin.datapipeline.utils.StateCodeUtils;
import com.peldalin.paltform.common.Wrapper;

import java.text.MessageFormat;
import java.util.Map;

public class BaseService {
    protected void putMsg(Wrapper result, Status status) {
        result.setStateCode(StateCodeUtils.getStateCode(status.getCode()));
        result.setStateMsg(status.getMsg());
    }

    protected void putMsg(Map<String, Object> result, Status status) {
        result.put("status", status);
        result.put("msg", status.getMsg());
    }

    protected Wrapper putMsgWrapper(Status status, Object... args) {
        Wrapper result = new Wrapper();
        putMsg(result, status);
        // Overwrites the raw message that putMsg set with one whose {0} and {1} slots take args in
        // order; MessageFormat treats single quotes as escapes.
        result.setStateMsg(MessageFormat.format(status.getMsg(), args));
        return result;
    }
}
