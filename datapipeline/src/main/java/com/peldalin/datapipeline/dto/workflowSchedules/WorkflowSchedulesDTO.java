/*
 * Carries a workflow schedule between clients and WorkflowSchedulesService. It holds the
 * schedule's own id with its workspace and workflow, a crontab string, a start and end time, the
 * ids of a task and a workflow it depends on, and a status.
 */
package com.peldalin.datapipeline.dto.workflowSchedules;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.util.Date;

public class WorkflowSchedulesDTO {
    private String id;
    private String workspaceId;
    private String workflowId;
    /**
     * Stored as given; nothing here checks the cron syntax.
     */
    private String crontab;
    /**
     * Jackson reads and writes this as text in year-month-day hour:minute:second form with a
     * 24-hour clock; other text fails to parse, and the ObjectMapper's time zone, UTC by default,
     * applies.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private Date startTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
    private String dependentTaskId;
    private String dependentWorkflowId;
    /**
     * saveWorkflowSchedules ignores this value and the id and stores offline; changeStatus uses
     * only this value and the id.
     */
    private Integer status;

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

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public String getCrontab() {
        return crontab;
    }

    public void setCrontab(String crontab) {
        this.crontab = crontab;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getDependentTaskId() {
        return dependentTaskId;
    }

    public void setDependentTaskId(String dependentTaskId) {
        this.dependentTaskId = dependentTaskId;
    }

    public String getDependentWorkflowId() {
        return dependentWorkflowId;
    }

    public void setDependentWorkflowId(String dependentWorkflowId) {
        this.dependentWorkflowId = dependentWorkflowId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
