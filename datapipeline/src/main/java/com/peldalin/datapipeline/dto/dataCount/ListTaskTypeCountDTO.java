/*
 * Request holding just a workspace id, the one argument TaskDefinitionMapper.taskTypeCount takes.
 */
package com.peldalin.datapipeline.dto.dataCount;

public class ListTaskTypeCountDTO {
    private String workspaceId;

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }
}
