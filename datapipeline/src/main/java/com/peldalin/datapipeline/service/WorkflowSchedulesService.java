/*
 * Creates, updates, deletes and lists workflow schedules through WorkflowSchedulesMapper, turning
 * row counts into platform Wrapper answers or a Status map. A save first counts the rows already
 * held for the workflow and refuses to add another, and every new schedule starts offline. The
 * list and page queries share one optional filter on workspace, workflow and status. Each change
 * by id answers SCHEDULE_NOT_EXISTS when no row was touched.
 */
package com.peldalin.datapipeline.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.peldalin.datapipeline.common.dto.workflowSchedule.QueryPageWorkflowScheduleDTO;
import com.peldalin.datapipeline.common.enums.ReleaseState;
import com.peldalin.datapipeline.dao.entity.WorkflowSchedules;
import com.peldalin.datapipeline.dao.mapper.WorkflowSchedulesMapper;
import com.peldalin.datapipeline.dto.workflowSchedules.WorkflowSchedulesDTO;
import com.peldalin.datapipeline.enums.Status;
import com.peldalin.datapipeline.utils.PageInfo;
import com.peldalin.paltform.common.Wrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Workflow schedules: a workflow has at most one.
 */
@Service
public class WorkflowSchedulesService extends BaseService {

    @Autowired
    private WorkflowSchedulesMapper workflowSchedulesMapper;

    public Wrapper<Integer> saveWorkflowSchedules(WorkflowSchedulesDTO workflowSchedulesDTO) {
        // A null workflow id becomes workflow_id = null, which matches no row, so the count is 0
        // and the save goes ahead.
        Integer count = workflowSchedulesMapper.selectCount(new LambdaQueryWrapper<WorkflowSchedules>()
                .eq(WorkflowSchedules::getWorkflowId, workflowSchedulesDTO.getWorkflowId()));
        if (count > 0) {
            return Wrapper.error(Status.SCHEDULE_ALREADY_EXISTS.getCode(), Status.SCHEDULE_ALREADY_EXISTS.getMsg());
        }
        WorkflowSchedules workflowSchedules = new WorkflowSchedules();
        // Copies every matching property, so the next two lines must come after it: clearing the
        // id leaves it to MyBatis-Plus, and the status is forced offline whatever the DTO carried.
        BeanUtils.copyProperties(workflowSchedulesDTO, workflowSchedules);
        workflowSchedules.setId(null);
        workflowSchedules.setStatus(ReleaseState.OFFLINE.getCode());
        // insert returns the affected row count, which is 1 on success, not the new id.
        return Wrapper.ok(workflowSchedulesMapper.insert(workflowSchedules));
    }

    public Wrapper updateWorkflowSchedules(WorkflowSchedulesDTO workflowSchedulesDTO) {
        WorkflowSchedules workflowSchedules = new WorkflowSchedules();
        // Nulls are copied too; under the default MyBatis-Plus field strategy updateById skips
        // null properties, so DTO fields left unset leave their columns as they were.
        BeanUtils.copyProperties(workflowSchedulesDTO, workflowSchedules);
        return answer(workflowSchedulesMapper.updateById(workflowSchedules));
    }

    public Wrapper deleteWorkflowSchedules(String id) {
        return answer(workflowSchedulesMapper.deleteById(id));
    }

    public List<WorkflowSchedules> queryWorkflowSchedulesList(QueryPageWorkflowScheduleDTO queryDTO) {
        return workflowSchedulesMapper.selectList(filter(queryDTO));
    }

    public Wrapper queryWorkflowSchedulesPaging(QueryPageWorkflowScheduleDTO queryDTO) {
        // The page and the PageInfo take the same number and size; a null pageNo or pageSize fails
        // with a NullPointerException when unboxed.
        Page<WorkflowSchedules> page = workflowSchedulesMapper.selectPage(new Page<>(queryDTO.getPageNo(), queryDTO.getPageSize()), filter(queryDTO));
        PageInfo<WorkflowSchedules> pageInfo = new PageInfo<>(queryDTO.getPageNo(), queryDTO.getPageSize());
        // The long total is cast to int, which wraps past Integer.MAX_VALUE.
        pageInfo.setTotalCount((int) page.getTotal());
        pageInfo.setLists(page.getRecords());
        return Wrapper.ok(pageInfo);
    }

    public Map<String, Object> changeStatus(WorkflowSchedulesDTO workflowSchedulesDTO) {
        Map<String, Object> result = new HashMap<>();
        WorkflowSchedules workflowSchedules = new WorkflowSchedules();
        // Only id and status are set, so under the update that skips nulls just the status column
        // changes.
        workflowSchedules.setId(workflowSchedulesDTO.getId());
        workflowSchedules.setStatus(workflowSchedulesDTO.getStatus());
        putMsg(result, workflowSchedulesMapper.updateById(workflowSchedules) > 0 ? Status.SUCCESS : Status.SCHEDULE_NOT_EXISTS);
        return result;
    }

    private LambdaQueryWrapper<WorkflowSchedules> filter(QueryPageWorkflowScheduleDTO queryDTO) {
        // Each condition is added only when its value is non-null, so a query with all three null
        // matches every schedule.
        return new LambdaQueryWrapper<WorkflowSchedules>()
                .eq(queryDTO.getWorkspaceId() != null, WorkflowSchedules::getWorkspaceId, queryDTO.getWorkspaceId())
                .eq(queryDTO.getWorkflowId() != null, WorkflowSchedules::getWorkflowId, queryDTO.getWorkflowId())
                .eq(queryDTO.getStatus() != null, WorkflowSchedules::getStatus, queryDTO.getStatus());
    }

    private Wrapper answer(int rows) {
        // Unlike putMsg, this puts the raw Status code into the error rather than one converted by
        // StateCodeUtils; for example, deleting an unknown id gives 0 rows and this error.
        return rows > 0 ? Wrapper.ok(rows) : Wrapper.error(Status.SCHEDULE_NOT_EXISTS.getCode(), Status.SCHEDULE_NOT_EXISTS.getMsg());
    }
}
