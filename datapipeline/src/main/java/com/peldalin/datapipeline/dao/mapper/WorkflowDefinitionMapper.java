/*
 * Reads and changes workflow definitions with MyBatis annotation SQL: an exact-name lookup, lists
 * of rows with status 1, a filtered page, and a bulk status change and bulk delete by id list.
 */
package com.peldalin.datapipeline.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.peldalin.datapipeline.dao.entity.WorkflowDefinition;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface WorkflowDefinitionMapper extends BaseMapper<WorkflowDefinition> {
    /**
     * Shared by the bulk calls; each id becomes its own bound parameter, so ids a and b expand to
     * (?, ?).
     */
    String IDS = "<foreach collection='ids' item='id' open='(' separator=',' close=')'>#{id}</foreach>";

    /**
     * Returns one row; if several definitions share the name, MyBatis throws instead of picking
     * one, and no match gives null.
     */
    @Select("select * from workflow_definition where name = #{name}")
    WorkflowDefinition queryName(@Param("name") String name);

    /**
     * The online definitions of a workspace.
     */
    @Select("select * from workflow_definition where workspace_id = #{workspaceId} and status = 1")
    List<WorkflowDefinition> queryWorkflowList(@Param("workspaceId") String workspaceId);

    /**
     * The online definitions other than id, of the workspace and type when given.
     */
    @Select("<script>select * from workflow_definition where status = 1"
            + "<if test='id != null'> and id != #{id}</if>"
            + "<if test='workspaceId != null'> and workspace_id = #{workspaceId}</if>"
            + "<if test='type != null'> and type = #{type}</if></script>")
    List<WorkflowDefinition> querySchedulesDefinitionList(@Param("id") String id, @Param("workspaceId") String workspaceId, @Param("type") Integer type);

    /**
     * Returns the number of rows changed, which is fewer than ids.size() when some ids have no
     * row.
     */
    @Update("<script>update workflow_definition set status = #{status} where id in " + IDS + "</script>")
    int batchUpdateByStatus(@Param("ids") List<String> ids, @Param("status") Integer status);

    /**
     * The 1 = 1 lets each optional condition begin with and; name matches anywhere in the stored
     * name and is skipped when null or empty.
     */
    @Select("<script>select * from workflow_definition where 1 = 1"
            + "<if test='filter.workspaceId != null'> and workspace_id = #{filter.workspaceId}</if>"
            + "<if test='filter.name != null and filter.name != \"\"'> and name like concat('%', #{filter.name}, '%')</if>"
            + "<if test='filter.type != null'> and type = #{filter.type}</if>"
            + "<if test='filter.status != null'> and status = #{filter.status}</if>"
            + " order by name</script>")
    IPage<WorkflowDefinition> queryByPaging(Page<WorkflowDefinition> page, @Param("filter") WorkflowDefinition filter);

    /**
     * Deletes definition rows only; node relations, schedules and dependencies are removed by the
     * deleteWorkflowIds calls of their own mappers.
     */
    @Delete("<script>delete from workflow_definition where id in " + IDS + "</script>")
    int deleteIds(@Param("ids") List<String> ids);
}
