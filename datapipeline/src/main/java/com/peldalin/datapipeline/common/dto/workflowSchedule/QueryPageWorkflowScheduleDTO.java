/*
 * Mutable bean carrying one paged workflow-schedule query: page number and size, plus workspace,
 * workflow and status filters.
 */
package com.peldalin.datapipeline.common.dto.workflowSchedule;

public class QueryPageWorkflowScheduleDTO {
    /**
     * Boxed Integers, so a request that omits paging leaves null here rather than 0.
     */
    private Integer pageNo;
    private Integer pageSize;
    private String workspaceId;
    private String workflowId;
    /**
     * The same kind of Integer status code that WorkflowSchedules stores.
     */
    private Integer status;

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

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
