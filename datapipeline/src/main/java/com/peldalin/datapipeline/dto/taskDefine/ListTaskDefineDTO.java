/*
 * Carries the four optional filters of TaskDefinitionMapper.queryWrokflowIdTaskList, each boxed so
 * that null can mean no filter; type and status are plain integer codes here, unlike the enums in
 * BasicTaskDefineDTO.
 */
package com.peldalin.datapipeline.dto.taskDefine;

public class ListTaskDefineDTO {
    private String workflowId;
    private String workspaceId;
    private Integer type;
    private Integer status;

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
