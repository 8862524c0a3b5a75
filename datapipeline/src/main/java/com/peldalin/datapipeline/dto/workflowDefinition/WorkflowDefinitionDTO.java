/*
 * Holds one workflow definition: identity, workspace, release status, alerting, failure and
 * priority settings, scheduling switches, node relations and schedule. Global parameters are kept
 * in three forms that the accessors link: a JSON string, a list of Property objects and a
 * name-to-value map that is built on first request. setGlobalParamList writes the list and its
 * JSON form, while setGlobalParams writes only the string. Both drop the map, so the next
 * getGlobalParamMap call parses the current string. The other members are plain accessors, and
 * toString prints only part of the fields.
 */
package com.peldalin.datapipeline.dto.workflowDefinition;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.peldalin.datapipeline.common.enums.FailureStrategy;
import com.peldalin.datapipeline.common.enums.Priority;
import com.peldalin.datapipeline.common.enums.ReleaseState;
import com.peldalin.datapipeline.common.process.Property;
import com.peldalin.datapipeline.dto.workflowNodeRelation.WorkflowNodeRelationDTO;
import com.peldalin.datapipeline.dto.workflowSchedules.WorkflowSchedulesDTO;

import io.swagger.annotations.ApiModelProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkflowDefinitionDTO {

    /**
     * Record identifier; toString does not print it, though it prints code.
     */
    @ApiModelProperty( value = "编号")
    private String id;

    // 工作流编号
    @ApiModelProperty( value = "工作流编号")
    private String code;

    // 工作流名称
    @ApiModelProperty( value = "工作流名称")
    private String name;

    // 工作流描述
    @ApiModelProperty( value = "工作流描述")
    private String description;

    // 工作空间编号
    @ApiModelProperty( value = "工作空间编号")
    private String workspaceId;

    // 工作流类型 0 cycle, 1 event
    @ApiModelProperty( value = "工作流类型 0 cycle, 1 event")
    private Integer type;

    // 工作流状态 0:offline,1:online
    @ApiModelProperty( value = "工作流状态 0:offline,1:online")
    private ReleaseState status;

    // 整体规范
    @ApiModelProperty( value = " 整体规范")
    private String globalParams;

    /**
     * This is a cache keyed by parameter name. The first getGlobalParamMap call fills it, and
     * later calls return it as is. Both setGlobalParams and setGlobalParamList clear it.
     */
    private Map<String,String> globalParamMap;
    /**
     * MyBatis-Plus maps no table column to this field; the same parameters also reach globalParams
     * as JSON through setGlobalParamList.
     */
    @TableField(exist = false)
    private List<Property> globalParamList;

    // 告警类型
    List<Integer> alertType;

    // 告警编号
    @ApiModelProperty( value = " 告警编号")
    private String alertGroupId;


    // 工作组编号
    @ApiModelProperty( value = " 工作组编号")
    private String workerGroupId;

    // 失败策略
    @ApiModelProperty( value = " 失败策略")
    private FailureStrategy failureStrategy;

    // 超时时间
    @ApiModelProperty( value = " 超时时间")
    private Integer timeout;

    // 权重(0 Highest,1 High,2 Medium,3 Low,4 Lowest)
    @ApiModelProperty( value = " 权重(0 Highest,1 High,2 Medium,3 Low,4 Lowest)")
    private Priority workflowPriority;

    @ApiModelProperty( value = " 租户编号")
    private String tenantId;

    // 设置调度周期 0 关闭 1  打开
    @ApiModelProperty( value = " 设置调度周期 0 关闭 1  打开")
    private Integer setSchedulingCycle;


    // 配置依赖 0 关闭 1  打开
    @ApiModelProperty( value = " 配置依赖 0 关闭 1  打开")
    private Integer configurationDependency;

    // 关联节点列表
    @ApiModelProperty( value = " 关联节点列表")
    private List<WorkflowNodeRelationDTO> nodeRelationList;

    // 调度时间
    @ApiModelProperty( value = " 调度时间")
    private WorkflowSchedulesDTO workflowSchedules;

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
		return status;
	}

	public void setStatus(ReleaseState status) {
		this.status = status;
	}

	public String getGlobalParams() {
		return globalParams;
	}

	/**
	 * Replacing the string makes any cached map stale, so the map is dropped here; globalParamList
	 * is left as it was and may still hold an earlier list.
	 */
	public void setGlobalParams(String globalParams) {
		this.globalParams = globalParams;
		this.globalParamMap = null;
	}

	public List<Integer> getAlertType() {
		return alertType;
	}

	public void setAlertType(List<Integer> alertType) {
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

	/**
	 * Returns only what setGlobalParamList last stored and is not rebuilt from globalParams, so it
	 * stays null on an object filled through setGlobalParams alone.
	 */
	public List<Property> getGlobalParamList() {
        return globalParamList;
    }

    public void setGlobalParamList(List<Property> globalParamList) {
        // The list is serialized with fastjson first, so globalParams, which getGlobalParamMap
        // parses, matches the list being stored.
        this.globalParams =JSON.toJSONString(globalParamList);
        // The map is cleared after the string is replaced, so the next map request parses the new
        // JSON instead of returning the old entries.
        this.globalParamMap = null;
        this.globalParamList = globalParamList;
    }

	public Map<String, String> getGlobalParamMap() {

        // Parsing happens only when the cache is empty and the string is not blank; a null, empty
        // or whitespace-only globalParams leaves the map null, so callers can get null back.
        // Example: entries (a,1), (b,2), (a,3) build {a=3, b=2}, and later calls skip parsing
        // until a setter clears the cache.
        if (globalParamMap == null && StringUtils.isNotBlank(globalParams)) {
            List<Property> propList = JSON.parseArray(globalParams, Property.class);
            // A later entry with the same prop name wins; a null value is kept.
            this.globalParamMap = new HashMap<>();
            propList.forEach(p -> globalParamMap.put(p.getProp(), p.getValue()));
        }
        // The cached HashMap itself is returned, so a caller's edits to it show up in later calls
        // until a setter resets it.
        return globalParamMap;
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

    public List<WorkflowNodeRelationDTO> getNodeRelationList() {
        return nodeRelationList;
    }

    /**
     * Stored as given; nothing here ties these nodes to this definition's id or code.
     */
    public void setNodeRelationList(List<WorkflowNodeRelationDTO> nodeRelationList) {
        this.nodeRelationList = nodeRelationList;
    }

    public WorkflowSchedulesDTO getWorkflowSchedules() {
        return workflowSchedules;
    }

    public void setWorkflowSchedules(WorkflowSchedulesDTO workflowSchedules) {
        this.workflowSchedules = workflowSchedules;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Prints code through tenantId but leaves out id, the parameter list and map, the two
     * scheduling switches, the node relations and the schedule.
     */
    @Override
    public String toString() {
        return "WorkflowDefinition{" +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", workspaceId='" + workspaceId + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", globalParams='" + globalParams + '\'' +
                ", alertType=" + alertType +
                ", alertGroupId='" + alertGroupId + '\'' +
                ", workerGroupId='" + workerGroupId + '\'' +
                ", failureStrategy=" + failureStrategy +
                ", timeout=" + timeout +
                ", workflowPriority=" + workflowPriority +
                ", tenantId='" + tenantId + '\'' +
                '}';
    }
}
