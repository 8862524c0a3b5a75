package com.peldalin.datapipeline.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.peldalin.datapipeline.dao.entity.TaskInstance;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface TaskInstanceMapper extends BaseMapper<TaskInstance> {
    /**
     * The runs of one workflow's tasks started since dayStart.
     */
    @Select("select * from task_instance where workspace_id = #{workspaceId} and workflow_id = #{workflowId}"
            + " and start_time >= #{dayStart} order by start_time")
    IPage<TaskInstance> aloneFlowTaskRunTimeCount(Page<TaskInstance> page, @Param("workspaceId") String workspaceId, @Param("workflowId") String workflowId, @Param("dayStart") Date dayStart);

    /**
     * The ten longest finished runs started since the start of the day that is day days ago.
     */
    @Select("select * from task_instance where workspace_id = #{workspaceId} and end_time is not null"
            + " and start_time >= dateadd(day, -#{day}, current_date)"
            + " order by datediff(millisecond, start_time, end_time) desc limit 10")
    List<TaskInstance> slowTaskCount(@Param("workspaceId") String workspaceId, @Param("day") int day);
}
