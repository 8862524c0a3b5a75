/*
 * Describes one node of a workflow: the workflow it belongs to, its name, id and kind, the object
 * it runs, custom and condition parameters, worker group, location, and the preNodes and postNodes
 * strings that link it to other nodes. Every member is a plain field with accessors and no
 * validation, and string values are kept exactly as given. Jackson writes both timestamps as text
 * in the pattern on their fields. toString prints every field except objectType.
 */
package com.peldalin.datapipeline.dto.workflowNodeRelation;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 *@Description: 工作流节点关联
 */
public class WorkflowNodeRelationDTO {


    /**
     * Identifier of the relation entry, separate from nodeId below.
     */
    @ApiModelProperty( value = "节点关联表编号")
    private String id;

    // 作业定义编号
    @ApiModelProperty( value = "作业定义编号", required = false)
    private String workflowId;

    // 节点名称
    @ApiModelProperty( value = "节点名称", required = true)
    private String nodeName;

    // 节点编号
    @ApiModelProperty( value = "节点编号", required = true)
    private String nodeId;

    // 节点类型 TASK，SUB_WORKFLOW，CONDITIONS，DEPENDENT
    @ApiModelProperty( value = "节点类型 TASK，SUB_WORKFLOW，CONDITIONS，DEPENDENT", required = true)
    private String nodeType;

    // task type
    @ApiModelProperty( value = "task type", required = false)
    private Integer objectType;

    // task id or sub-workflow id
    @ApiModelProperty( value = "task id or sub-workflow id", required = true)
    private String objectId;

    // customize params
    @ApiModelProperty( value = "customize params", required = true)
    private String params;

    // 标记 0 not available, 1 available
    @ApiModelProperty( value = "标记 0 not available, 1 available", required = true)
    private Integer flag;

    // 工作组编号
    @ApiModelProperty( value = "工作组编号", required = true)
    private String workerGroupId;

    // 作业location,存储节点经纬度
    @ApiModelProperty( value = "作业location,存储节点经纬度")
    private String location;

    // 上级节点编号列表
    @ApiModelProperty( value = "上级节点编号列表")
    private String preNodes;

    // 下级节点编号列表
    @ApiModelProperty( value = "下级节点编号列表")
    private String postNodes;

    // 状态类型  0 none, 1 judge 2 delay
    @ApiModelProperty( value = "状态类型  0 none, 1 judge 2 delay")
    private Integer conditionType;

    // condition params(json)
    @ApiModelProperty( value = "condition params(json)")
    private String conditionParams;

    // 创建时间
    @ApiModelProperty( value = "创建时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING,pattern="yyyy-MM-dd HH:mm:ss")
    private Date createTime;

    // 更新时间
    @ApiModelProperty( value = "更新时间")
    @JsonFormat(shape = JsonFormat.Shape.STRING,pattern="yyyy-MM-dd HH:mm:ss")
    private Date updateTime;

    public String getId() {
        return id;
    }

    /**
     * No format or uniqueness check is made; any string, including null, is stored.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeType() {
        return nodeType;
    }

    /**
     * Accepts any string; nothing here limits it to the four node kinds listed on the field.
     */
    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }


    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getParams() {
        return params;
    }

    /**
     * The custom parameters are kept as raw text and are not parsed or checked as JSON here.
     */
    public void setParams(String params) {
        this.params = params;
    }

    public Integer getFlag() {
        return flag;
    }

    /**
     * Any Integer is accepted, not only 0 or 1, and null stays null.
     */
    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getWorkerGroupId() {
        return workerGroupId;
    }

    public void setWorkerGroupId(String workerGroupId) {
        this.workerGroupId = workerGroupId;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Stored verbatim; this class never splits the text into coordinates.
     */
    public void setLocation(String location) {
        this.location = location;
    }

    public String getPreNodes() {
        return preNodes;
    }

    /**
     * The upstream list is a single string, so its separator and format are set by whoever writes
     * it, not by this class.
     */
    public void setPreNodes(String preNodes) {
        this.preNodes = preNodes;
    }

    public String getPostNodes() {
        return postNodes;
    }

    /**
     * Like preNodes, this is one opaque string, and nothing keeps it consistent with the preNodes
     * of the nodes it names.
     */
    public void setPostNodes(String postNodes) {
        this.postNodes = postNodes;
    }

    public Integer getConditionType() {
        return conditionType;
    }

    public void setConditionType(Integer conditionType) {
        this.conditionType = conditionType;
    }

    public String getConditionParams() {
        return conditionParams;
    }

    /**
     * Kept as text whatever conditionType holds; a conditionType of 0 does not clear it.
     */
    public void setConditionParams(String conditionParams) {
        this.conditionParams = conditionParams;
    }

    /**
     * Returns the stored Date instance itself, so changes made through it alter this object.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Handled like createTime; nothing here checks that the update time follows the creation time.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Optional task type; toString does not print it.
     */
    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
    }

    @Override
    public String toString() {
        return "WorkflowNodeRelation{" +
                ", id=" + id +
                ", workflowId=" + workflowId +
                ", nodeName=" + nodeName +
                ", nodeId=" + nodeId +
                ", nodeType=" + nodeType +
                ", objectId=" + objectId +
                ", params=" + params +
                ", flag=" + flag +
                ", workerGroupId=" + workerGroupId +
                ", location=" + location +
                ", preNodes=" + preNodes +
                ", postNodes=" + postNodes +
                ", conditionType=" + conditionType +
                ", conditionParams=" + conditionParams +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                "}";
    }
}
