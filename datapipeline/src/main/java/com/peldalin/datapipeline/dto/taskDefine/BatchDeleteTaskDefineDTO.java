/*
 * Holds the ids of task definitions for a batch delete. The field is package-private, not private.
 */
package com.peldalin.datapipeline.dto.taskDefine;

import java.util.List;

public class BatchDeleteTaskDefineDTO {
    List<String> taskDefineIds;

    public List<String> getTaskDefineIds() {
        return taskDefineIds;
    }

    public void setTaskDefineIds(List<String> taskDefineIds) {
        this.taskDefineIds = taskDefineIds;
    }
}
