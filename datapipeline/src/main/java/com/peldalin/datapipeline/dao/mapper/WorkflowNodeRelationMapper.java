/*
 * Gives workflow_node_relation rows the generic MyBatis-Plus calls and one bulk delete by workflow
 * id.
 */
package com.peldalin.datapipeline.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.peldalin.datapipeline.dao.entity.WorkflowNodeRelation;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Param;

public interface WorkflowNodeRelationMapper extends BaseMapper<WorkflowNodeRelation> {
    /**
     * The returned count is of node rows, not workflows, so it can exceed ids.size().
     */
    @Delete("<script>delete from workflow_node_relation where workflow_id in "
            + "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach></script>")
    int deleteWorkflowIds(@Param("ids") List<String> ids);
}
