/*
 * Request data naming several task definitions by id, together with a single StatusOperateType for
 * the whole batch.
 */
package com.peldalin.datapipeline.dto.taskDefine;

import com.peldalin.datapipeline.enums.StatusOperateType;

import java.util.List;

public class BatchChangeStatusDTO {
    /**
     * The list may be null, empty or contain repeated ids; this class does not check any of them.
     */
    private List<String> taskDefineIds;
    private StatusOperateType operateType;

    public List<String> getTaskDefineIds() {
        return taskDefineIds;
    }

    public void setTaskDefineIds(List<String> taskDefineIds) {
        this.taskDefineIds = taskDefineIds;
    }

    public StatusOperateType getOperateType() {
        return operateType;
    }

    public void setOperateType(StatusOperateType operateType) {
        this.operateType = operateType;
    }
}
