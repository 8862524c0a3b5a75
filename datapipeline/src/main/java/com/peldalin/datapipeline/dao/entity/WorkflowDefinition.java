/*
 * Mutable bean for a workflow definition. MyBatis-Plus stores the enums status, failureStrategy
 * and workflowPriority by their @EnumValue codes; type, alertType, timeout and the two trailing
 * flags stay raw Integers, and every id is a String.
 */
package com.peldalin.datapipeline.dao.entity;

import com.peldalin.datapipeline.common.enums.FailureStrategy;
import com.peldalin.datapipeline.common.enums.Priority;
import com.peldalin.datapipeline.common.enums.ReleaseState;

public class WorkflowDefinition {
    private String id;
    /**
     * A string code held beside id; nothing here keeps the two in step.
     */
    private String code;
    private String name;
    private String description;
    private String workspaceId;
    /**
     * Raw code; WorkflowType defines 0 as CYCLE and 1 as EVENT.
     */
    private Integer type;
    /**
     * Read back through ReleaseState's code, with 0 as OFFLINE and 1 as ONLINE.
     */
    private ReleaseState status;
    /**
     * Held as one unparsed string.
     */
    private String globalParams;
    /**
     * One stored code in WarningType's scheme (0 none, 1 success, 2 failure, 3 both);
     * WarningType.getWaringType turns it into a list and back.
     */
    private Integer alertType;
    private String alertGroupId;
    private String workerGroupId;
    /**
     * Stored as 0 for END or 1 for CONTINUE.
     */
    private FailureStrategy failureStrategy;
    private Integer timeout;
    /**
     * Same scale as task priority, from 0 (highest) to 4 (lowest).
     */
    private Priority workflowPriority;
    private String tenantId;
    /**
     * The name already starts with set, so its accessors are getSetSchedulingCycle and
     * setSetSchedulingCycle.
     */
    private Integer setSchedulingCycle;
    /**
     * Boxed, so an unset value reads as null, not 0.
     */
    private Integer configurationDependency;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public ReleaseState getStatus() {
        // Null until set.
        return status;
    }

    public void setStatus(ReleaseState status) {
        this.status = status;
    }

    public String getGlobalParams() {
        return globalParams;
    }

    public void setGlobalParams(String globalParams) {
        this.globalParams = globalParams;
    }

    public Integer getAlertType() {
        return alertType;
    }

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    public String getAlertGroupId() {
        return alertGroupId;
    }

    public void setAlertGroupId(String alertGroupId) {
        this.alertGroupId = alertGroupId;
    }

    public String getWorkerGroupId() {
        return workerGroupId;
    }

    public void setWorkerGroupId(String workerGroupId) {
        this.workerGroupId = workerGroupId;
    }

    public FailureStrategy getFailureStrategy() {
        return failureStrategy;
    }

    public void setFailureStrategy(FailureStrategy failureStrategy) {
        this.failureStrategy = failureStrategy;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }

    public Priority getWorkflowPriority() {
        return workflowPriority;
    }

    public void setWorkflowPriority(Priority workflowPriority) {
        this.workflowPriority = workflowPriority;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getSetSchedulingCycle() {
        return setSchedulingCycle;
    }

    public void setSetSchedulingCycle(Integer setSchedulingCycle) {
        this.setSchedulingCycle = setSchedulingCycle;
    }

    public Integer getConfigurationDependency() {
        return configurationDependency;
    }

    public void setConfigurationDependency(Integer configurationDependency) {
        this.configurationDependency = configurationDependency;
    }
}
