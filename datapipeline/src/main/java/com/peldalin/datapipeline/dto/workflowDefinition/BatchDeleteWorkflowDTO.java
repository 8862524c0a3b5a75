/*
 * Carries the workflow ids that the id-list delete calls of the mappers take.
 */
package com.peldalin.datapipeline.dto.workflowDefinition;

import java.util.List;

public class BatchDeleteWorkflowDTO {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}
