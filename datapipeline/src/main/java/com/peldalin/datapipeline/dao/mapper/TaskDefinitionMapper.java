/*
 * Queries task definitions with MyBatis script SQL on top of the generic MyBatis-Plus calls. It
 * finds the tasks that workflow nodes point to through object_id, for one workflow or a list of
 * them, and counts tasks per type in a workspace. Each optional filter adds its condition only
 * when its argument is non-null.
 */
package com.peldalin.datapipeline.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.peldalin.datapipeline.dao.entity.TaskDefinition;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * In queryWrokflowIdTaskList a null workflowId removes the subquery's where clause, so the tasks
 * used by any workflow come back, narrowed only by the other filters.
 */
public interface TaskDefinitionMapper extends BaseMapper<TaskDefinition> {
    /**
     * The tasks that the workflow's nodes use, of the workspace, type and status when given.
     */
    @Select("<script>select * from task_definition where id in (select object_id from workflow_node_relation"
            + "<if test='workflowId != null'> where workflow_id = #{workflowId}</if>)"
            + "<if test='workspaceId != null'> and workspace_id = #{workspaceId}</if>"
            + "<if test='type != null'> and type = #{type}</if>"
            + "<if test='status != null'> and status = #{status}</if></script>")
    List<TaskDefinition> queryWrokflowIdTaskList(@Param("workflowId") String workflowId, @Param("workspaceId") String workspaceId, @Param("type") Integer type, @Param("status") Integer status);

    /**
     * The tasks with the status that nodes of any of the workflows use.
     */
    @Select("<script>select * from task_definition where status = #{status} and id in (select object_id from workflow_node_relation"
            + " where workflow_id in <foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach>)</script>")
    List<TaskDefinition> queryWrokflowIdsTaskList(@Param("ids") List<String> ids, @Param("status") Integer status);

    /**
     * Only type and count_num are selected, so every other property of the returned rows stays
     * unset.
     */
    @Select("select type, count(*) as count_num from task_definition where workspace_id = #{workspaceId} group by type order by type")
    List<TaskDefinition> taskTypeCount(@Param("workspaceId") String workspaceId);
}
