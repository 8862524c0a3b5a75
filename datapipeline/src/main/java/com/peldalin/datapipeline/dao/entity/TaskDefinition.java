/*
 * Mutable bean for a task definition mapped by MyBatis-Plus. Five fields marked @TableField(exist
 * = false) are left out of its generated SQL and hold only values that code sets on the object,
 * such as display text. Most settings are raw Integer codes, while taskPriority is written through
 * Priority's @EnumValue code.
 */
package com.peldalin.datapipeline.dao.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.peldalin.datapipeline.common.enums.Priority;
import java.util.Date;
import java.util.List;

public class TaskDefinition {
    private String id;
    private String name;
    private String description;
    private String workspaceId;
    private String workerGroupId;
    /**
     * Boxed like the other settings, so an unset value stays null rather than 0.
     */
    private Integer failRetryTimes;
    private Integer failRetryInterval;
    private String resourceIds;
    /**
     * Stored as Priority's code, from 0 (highest) to 4 (lowest).
     */
    private Priority taskPriority;
    /**
     * A raw code; TimeoutFlag defines 0 as CLOSE and 1 as OPEN.
     */
    private Integer timeoutFlag;
    /**
     * One stored Integer, while timeoutNotifyStrategyReturnList holds a List<Integer> form;
     * nothing in this class converts between them.
     */
    private Integer timeoutNotifyStrategy;
    private Integer timeout;
    /**
     * params and content are stored as plain strings, and their format is not checked here.
     */
    private String params;
    private String content;
    /**
     * TaskType.getDescByCode turns such a code into text for typeDesc, e.g. 1 gives SQL.
     */
    private Integer type;
    /**
     * TaskDefineStatus.getDescByCode maps 0 or 1 to a label for statusDescription and maps other
     * codes to null.
     */
    private Integer status;
    private String createUserId;
    private String updateUserId;
    /**
     * Only the creator's name is a column; updateUserName further down is excluded from the table.
     */
    private String createUserName;
    /**
     * The getters return these Date objects themselves, so changing a returned Date changes the
     * entity.
     */
    private Date createTime;
    private Date updateTime;
    /**
     * MyBatis-Plus leaves this out of generated SQL, though a custom query can still fill it by
     * alias.
     */
    @TableField(exist = false)
    private Integer countNum;
    /**
     * Text for status; not a column.
     */
    @TableField(exist = false)
    private String statusDescription;
    /**
     * Display name for type; not a column.
     */
    @TableField(exist = false)
    private String typeDesc;
    /**
     * List form of the timeout notification choice; not a column.
     */
    @TableField(exist = false)
    private List<Integer> timeoutNotifyStrategyReturnList;
    /**
     * Name of the last updater, held on the object only, unlike updateUserId.
     */
    @TableField(exist = false)
    private String updateUserName;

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
        // Null when no priority was set or read.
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

    public Integer getTimeoutNotifyStrategy() {
        return timeoutNotifyStrategy;
    }

    public void setTimeoutNotifyStrategy(Integer timeoutNotifyStrategy) {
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

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getCountNum() {
        return countNum;
    }

    public void setCountNum(Integer countNum) {
        this.countNum = countNum;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public List<Integer> getTimeoutNotifyStrategyReturnList() {
        return timeoutNotifyStrategyReturnList;
    }

    public void setTimeoutNotifyStrategyReturnList(List<Integer> timeoutNotifyStrategyReturnList) {
        this.timeoutNotifyStrategyReturnList = timeoutNotifyStrategyReturnList;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName;
    }
}
