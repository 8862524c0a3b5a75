/*
 * Carries the filters and paging of a workflow definition search: workspace, page number and size,
 * name, type and status. Unlike BasicTaskDefineDTO, name has no default and type and status are
 * integer codes, so every field may be null; WorkflowDefinitionMapper.queryByPaging drops a filter
 * value in the same way when it is null.
 */
package com.peldalin.datapipeline.dto.workflowDefinition;

public class BasicWorkflowDefinitionDTO {
    private String workspaceId;
    private Integer pageNo;
    private Integer pageSize;
    private String name;
    private Integer type;
    private Integer status;

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
