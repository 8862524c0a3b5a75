/*
 * Carries the editable settings of one task definition: name and description, workspace and worker
 * group, retry count and interval, resources, priority, timeout settings, parameters, content and
 * task type. Every field is a reference type, so any unset one stays null, and nothing here checks
 * the values or how the fields relate to each other.
 */
package com.peldalin.datapipeline.dto.taskDefine;

import com.peldalin.datapipeline.common.enums.Priority;
import com.peldalin.datapipeline.common.enums.TaskType;
import java.util.List;

public class TaskDefineDTO {
    private String id;
    private String name;
    private String description;
    private String workspaceId;
    private String workerGroupId;
    /**
     * Both retry values are boxed with no default, so a missing count or interval reaches the
     * reader as null, not zero.
     */
    private Integer failRetryTimes;
    private Integer failRetryInterval;
    /**
     * Held as one string; nothing here splits it or checks it.
     */
    private String resourceIds;
    /**
     * When read by Jackson with its default settings, a JSON value that names no Priority constant
     * fails to deserialize; the same holds for type.
     */
    private Priority taskPriority;
    /**
     * The flag, the notify list and the timeout are separate fields, so a flag can arrive without
     * a timeout, or a timeout without a flag.
     */
    private Integer timeoutFlag;
    /**
     * A list, so several integer codes can be chosen at once; it may also be empty or null.
     */
    private List<Integer> timeoutNotifyStrategy;
    private Integer timeout;
    /**
     * params and content are free strings; no structure is enforced on them here.
     */
    private String params;
    private String content;
    private TaskType type;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWorkspaceId() {
        return workspaceId;
    }

    public void setWorkspaceId(String workspaceId) {
        this.workspaceId = workspaceId;
    }

    public String getWorkerGroupId() {
        return workerGroupId;
    }

    public void setWorkerGroupId(String workerGroupId) {
        this.workerGroupId = workerGroupId;
    }

    public Integer getFailRetryTimes() {
        return failRetryTimes;
    }

    public void setFailRetryTimes(Integer failRetryTimes) {
        this.failRetryTimes = failRetryTimes;
    }

    public Integer getFailRetryInterval() {
        return failRetryInterval;
    }

    public void setFailRetryInterval(Integer failRetryInterval) {
        this.failRetryInterval = failRetryInterval;
    }

    public String getResourceIds() {
        return resourceIds;
    }

    public void setResourceIds(String resourceIds) {
        this.resourceIds = resourceIds;
    }

    public Priority getTaskPriority() {
        return taskPriority;
    }

    public void setTaskPriority(Priority taskPriority) {
        this.taskPriority = taskPriority;
    }

    public Integer getTimeoutFlag() {
        return timeoutFlag;
    }

    public void setTimeoutFlag(Integer timeoutFlag) {
        this.timeoutFlag = timeoutFlag;
    }

    public List<Integer> getTimeoutNotifyStrategy() {
        return timeoutNotifyStrategy;
    }

    public void setTimeoutNotifyStrategy(List<Integer> timeoutNotifyStrategy) {
        this.timeoutNotifyStrategy = timeoutNotifyStrategy;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public TaskType getType() {
        return type;
    }

    public void setType(TaskType type) {
        this.type = type;
    }
}
