/*
 * Carries the optional filters of WorkflowDefinitionMapper.querySchedulesDefinitionList: an id to
 * leave out, a workspace and a type; each one left null adds no condition.
 */
package com.peldalin.datapipeline.dto.workflowDefinition;

public class ListWorkflowDefinitionDTO {
    private String id;
    private String workspaceId;
    private Integer type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
