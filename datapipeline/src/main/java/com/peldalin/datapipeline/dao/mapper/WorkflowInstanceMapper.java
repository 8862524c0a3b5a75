package com.peldalin.datapipeline.dao.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.peldalin.datapipeline.dao.entity.WorkflowInstance;

import java.util.Date;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface WorkflowInstanceMapper extends BaseMapper<WorkflowInstance> {
    /**
     * The workspace's runs started since dayStart.
     */
    @Select("select * from workflow_instance where workspace_id = #{workspaceId} and start_time >= #{dayStart} order by start_time")
    IPage<WorkflowInstance> flowRunableTimeCount(Page<WorkflowInstance> page, @Param("workspaceId") String workspaceId, @Param("dayStart") Date dayStart);

    /**
     * The workspace's runs that were running at some time since the start of the day that is day days ago.
     */
    @Select("select * from workflow_instance where workspace_id = #{workspaceId}"
            + " and (end_time is null or end_time >= dateadd(day, -#{day}, current_date)) order by start_time")
    IPage<WorkflowInstance> sevenDayRunTrend(Page<WorkflowInstance> page, @Param("workspaceId") String workspaceId, @Param("day") int day);
}
