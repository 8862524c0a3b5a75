/*
 * Carries the filters and paging of a task definition search: workspace, page number and size, a
 * name, and status and type held as enum constants rather than integer codes.
 */
package com.peldalin.datapipeline.dto.taskDefine;

import com.peldalin.datapipeline.common.enums.TaskDefineStatus;
import com.peldalin.datapipeline.common.enums.TaskType;

public class BasicTaskDefineDTO {
    private String workspaceId;
    private Integer pageNo;
    private Integer pageSize;
    /**
     * Starts as an empty string, so a caller that never sets a name reads that rather than null;
     * setName(null) still stores null.
     */
    private String name = "";
    private TaskDefineStatus status;
    private TaskType type;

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

    public TaskDefineStatus getStatus() {
        return status;
    }

    public void setStatus(TaskDefineStatus status) {
        this.status = status;
    }

    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }
}
