/*
 * Carries workflow ids and the one status to set on all of them, the two arguments
 * WorkflowDefinitionMapper.batchUpdateByStatus takes.
 */
package com.peldalin.datapipeline.dto.workflowDefinition;

import java.util.List;

public class BatchChangeWorkflowStatusDTO {
    private List<String> ids;
    private Integer status;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
