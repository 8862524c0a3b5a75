/*
 * Plain bean for one task run, tied to its workspace and workflow by string ids;
 * DateUtils.diffDoubleMinutes can turn its start and end times into elapsed minutes.
 */
package com.peldalin.datapipeline.dao.entity;

import java.util.Date;

/**
 * One run of a task, written by the scheduler.
 */
public class TaskInstance {
    private String id;
    private String name;
    private String workspaceId;
    private String workflowId;
    private Date startTime;
    private Date endTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Date getStartTime() {
        // Returns the stored Date itself, so changing it changes this instance; the setter keeps
        // the caller's object the same way.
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
}
