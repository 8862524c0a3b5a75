package com.peldalin.datapipeline.controller;

import com.peldalin.datapipeline.enums.Status;
import com.peldalin.datapipeline.utils.StateCodeUtils;
import com.peldalin.paltform.common.Wrapper;

import java.util.Map;

public class BaseController {
    /**
     * The service's map as a Wrapper: state code and message from its status, context from its data.
     */
    public Wrapper returnDataList(Map<String, Object> result) {
        Status status = (Status) result.get("status");
        Wrapper wrapper = new Wrapper();
        wrapper.setStateCode(StateCodeUtils.getStateCode(status.getCode()));
        wrapper.setStateMsg((String) result.get("msg"));
        wrapper.setContext(result.get("data"));
        return wrapper;
    }

    public Wrapper returnDataListPaging(Map<String, Object> result) {
        return returnDataList(result);
    }
}
