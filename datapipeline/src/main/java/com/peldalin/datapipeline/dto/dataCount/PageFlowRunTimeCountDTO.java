/*
 * Holds a page number and size with a workspace id and a workflow id.
 * TaskInstanceMapper.aloneFlowTaskRunTimeCount takes a page and these two ids, plus a start date
 * that this object does not carry. All four fields are boxed, so unset values stay null.
 */
package com.peldalin.datapipeline.dto.dataCount;

public class PageFlowRunTimeCountDTO {
    private Integer pageNo;
    private Integer pageSize;
    private String workspaceId;
    private String workflowId;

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
}
