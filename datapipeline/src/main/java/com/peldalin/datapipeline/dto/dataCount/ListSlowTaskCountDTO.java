/*
 * Request data for slow-task counts, holding a workspace id and a period code.
 */
package com.peldalin.datapipeline.dto.dataCount;

import io.swagger.annotations.ApiModelProperty;

public class ListSlowTaskCountDTO {
    @ApiModelProperty(value = " 工作空间编号", required = true)
    private String workspaceId;

    /**
     * Integer, so it may be null. This class does not check that the value is 1, 2 or 3.
     */
    @ApiModelProperty(value = " 1 日 2 周 3 月", required = true)
    private Integer type;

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
