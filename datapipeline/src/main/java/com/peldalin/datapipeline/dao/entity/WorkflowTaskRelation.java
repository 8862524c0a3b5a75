/*
 * Maps rows of the workflow_node_relation table onto three string properties with MyBatis-Plus
 * annotations, reading the object_id column into taskId; fields without an annotation use the
 * default property-to-column naming.
 */
package com.peldalin.datapipeline.dao.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

/**
 * A workflow node seen as the task it runs: the node relation under another name.
 */
@TableName("workflow_node_relation")
public class WorkflowTaskRelation {
    private String id;
    private String workflowId;
    /**
     * Renaming taskId keeps working only while this annotation still names object_id.
     */
    @TableField("object_id")
    private String taskId;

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

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
