/*
 * Deletes the workflow_dependency rows of any listed workflow and returns the row count; this
 * mapper has no generic MyBatis-Plus calls.
 */
package com.peldalin.datapipeline.dao.mapper;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Param;

public interface WorkflowDependencyMapper {
    @Delete("<script>delete from workflow_dependency where workflow_id in "
            + "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int deleteWorkflowIds(@Param("ids") List<String> ids);
}
