/*
 * Exposes HTTP endpoints under /workflowSchedules to add, update, delete, list, page and bring
 * workflow schedules online or offline. Each handler passes its request body or path id to
 * WorkflowSchedulesService. Add, update, delete and paging return the service's Wrapper unchanged.
 * The list and status handlers wrap the service's plain result in Wrapper.ok. Only the add and
 * update bodies carry @Validated, so only they are checked before the service runs.
 */
package com.peldalin.datapipeline.web.controller;

import com.peldalin.datapipeline.common.dto.workflowSchedule.QueryPageWorkflowScheduleDTO;
import com.peldalin.datapipeline.dao.entity.WorkflowSchedules;
import com.peldalin.datapipeline.dto.workflowSchedules.WorkflowSchedulesDTO;
import com.peldalin.datapipeline.service.WorkflowSchedulesService;
import com.peldalin.paltform.common.Wrapper;
import com.peldalin.paltform.util.GwiUtil;
import com.peldalin.paltform.util.SecurityUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workflowSchedules")
@Api(tags = "调度管理", produces = MediaType.APPLICATION_JSON_VALUE)
public class WorkflowSchedulesController {
    private static final Logger logger = LoggerFactory.getLogger(WorkflowSchedulesController.class);

    @Autowired
    private WorkflowSchedulesService workflowSchedulesService;

    @PostMapping("/add")
    @ApiOperation("新增工作流调度")
    public Wrapper<Integer> saveWorkflowSchedules(@Validated @RequestBody WorkflowSchedulesDTO workflowSchedulesDTO) {
        // The body has already passed validation, so the service receives a checked DTO.
        return workflowSchedulesService.saveWorkflowSchedules(workflowSchedulesDTO);
    }

    @PostMapping("/update")
    @ApiOperation("修改工作流调度")
    public Wrapper updateWorkflowSchedules(@Validated @RequestBody WorkflowSchedulesDTO workflowSchedulesDTO) {
        return workflowSchedulesService.updateWorkflowSchedules(workflowSchedulesDTO);
    }

    @DeleteMapping("/delete/{id}")
    @ApiOperation("删除工作流调度")
    public Wrapper deleteWorkflowSchedules(@PathVariable("id") String id) {
        // The id is passed on as the raw path string, with no parsing or check here.
        return workflowSchedulesService.deleteWorkflowSchedules(id);
    }

    /**
     * query workflow schedules list
     * @param workflowSchedules query param
     * @return workflow schedules list data
     */
    @ApiOperation(value = "查询工作流调度列表", notes = "QUERY_WORKFLOW_SCHEDULES_LIST_NOTES")
    @PostMapping("/queryWorkflowSchedulesList")
    @ResponseStatus(HttpStatus.OK)
    public Wrapper queryWorkflowSchedulesList(@RequestBody WorkflowSchedules workflowSchedules) {
        logger.info("query all task define: login user {}", SecurityUtil.getUserName());
        // The body arrives as a WorkflowSchedules entity. Its properties are copied into a
        // QueryPageWorkflowScheduleDTO, the type the service's list query takes.
        QueryPageWorkflowScheduleDTO workflowScheduleDTO = new QueryPageWorkflowScheduleDTO();
        GwiUtil.copyProperties(workflowSchedules,workflowScheduleDTO);
        List<WorkflowSchedules> workflowSchedulesList = workflowSchedulesService.queryWorkflowSchedulesList(workflowScheduleDTO);
        // The whole matching list goes back in a single ok response, with no paging applied.
        return Wrapper.ok(workflowSchedulesList);
    }

    /**
     *分页查询调度列表
     */
    @ApiOperation(value = "分页查询工作流调度", notes = "QUERY_WORKFLOW_SCHEDULES_LIST_NOTES_PAGING")
    @PostMapping("/list-paging")
    @ResponseStatus(HttpStatus.OK)
    public Wrapper queryWorkflowSchedulesPaging(@RequestBody QueryPageWorkflowScheduleDTO queryPageWorkflowScheduleDTO) {
        logger.info("query all worker group paging: login user {}, pageNo:{}, pageSize:{}", SecurityUtil.getUserName(),queryPageWorkflowScheduleDTO.getPageNo(), queryPageWorkflowScheduleDTO.getPageSize());
        // Page number and size travel inside the body, and the service builds the full response,
        // including its status.
        return workflowSchedulesService.queryWorkflowSchedulesPaging(queryPageWorkflowScheduleDTO);
    }

    /**
     * bring a workflow schedule online or offline
     */
    @ApiOperation(value = "工作流调度上线下线", notes = "CHANGE_STATUS")
    @PostMapping("/changeStatus")
    @ResponseStatus(HttpStatus.OK)
    public Wrapper changeStatus(@RequestBody WorkflowSchedulesDTO workflowSchedulesDTO){
        logger.info("change status: login user {}", SecurityUtil.getUserName());
        // The service reports the status change as a map, which is returned inside Wrapper.ok as
        // it is.
        Map<String, Object> map = workflowSchedulesService.changeStatus(workflowSchedulesDTO);
        return Wrapper.ok(map);
    }

}
