/*
 * Mutable bean for one node of a workflow, linked to the workflow by workflowId and to an object
 * by objectType and objectId. Neighbouring nodes are referenced through the strings preNodes and
 * postNodes, and a condition type with its parameters sits beside them; nothing in this class
 * parses or checks any of these strings.
 */
package com.peldalin.datapipeline.dao.entity;

import java.util.Date;

public class WorkflowNodeRelation {
    /**
     * id and nodeId are separate fields, so a node's row key and its node id can differ.
     */
    private String id;
    private String workflowId;
    private String nodeName;
    private String nodeId;
    private String nodeType;
    /**
     * Raw Integer code paired with objectId.
     */
    private Integer objectType;
    private String objectId;
    private String params;
    /**
     * Raw Integer; Constants.TRUE gives the value 1 a name.
     */
    private Integer flag;
    private String workerGroupId;
    /**
     * Free-form text whose layout is not interpreted here.
     */
    private String location;
    /**
     * Each direction is its own string and the setters do no cross-checks, so one node's postNodes
     * and another node's preNodes can disagree.
     */
    private String preNodes;
    private String postNodes;
    /**
     * Integer type code for the condition, with its parameters kept as text below.
     */
    private Integer conditionType;
    private String conditionParams;
    /**
     * Dates are held as passed, not copied, so changing one afterwards changes this row.
     */
    private Date createTime;
    private Date updateTime;

    public String getId() {
        return id;
    }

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

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public Integer getObjectType() {
        return objectType;
    }

    public void setObjectType(Integer objectType) {
        this.objectType = objectType;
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

    public void setParams(String params) {
        this.params = params;
    }

    public Integer getFlag() {
        return flag;
    }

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

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPreNodes() {
        return preNodes;
    }

    public void setPreNodes(String preNodes) {
        this.preNodes = preNodes;
    }

    public String getPostNodes() {
        return postNodes;
    }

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

    public void setConditionParams(String conditionParams) {
        this.conditionParams = conditionParams;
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
}
