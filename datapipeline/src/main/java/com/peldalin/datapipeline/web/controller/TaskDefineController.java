/*
 * Maps task-definition requests under /taskDefine onto TaskDefineService: add, update, single and
 * batch delete, status changes, listing and paging, and the tables and columns of a data source.
 * Add and update validate the TaskDefineDTO before the service runs. Most methods pass the
 * service's Wrapper through unchanged, while queryAllTaskDefine and queryAllTaskDefineByCondition
 * receive a plain list and wrap it with Wrapper.ok here. TaskDefineApiTest shows the service's
 * rules: timeout notify strategies are stored folded into one number, deletes are refused while a
 * workflow uses the definition, and column lookups go to the data source whose tables the same
 * user last listed.
 */
package com.peldalin.datapipeline.web.controller;

import com.peldalin.datapipeline.dao.entity.TaskDefinition;
import com.peldalin.datapipeline.dto.taskDefine.BasicTaskDefineDTO;
import com.peldalin.datapipeline.dto.taskDefine.BatchChangeStatusDTO;
import com.peldalin.datapipeline.dto.taskDefine.BatchDeleteTaskDefineDTO;
import com.peldalin.datapipeline.dto.taskDefine.ListTaskDefineDTO;
import com.peldalin.datapipeline.dto.taskDefine.TaskDefineDTO;
import com.peldalin.datapipeline.service.TaskDefineService;
import com.peldalin.datapipeline.utils.PageInfo;
import com.peldalin.paltform.common.Wrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Task definition endpoints; each delegates to TaskDefineService and answers with a Wrapper.
 */
@RestController
@RequestMapping("/taskDefine")
@Api(tags = "作业定义", produces = MediaType.APPLICATION_JSON_VALUE)
public class TaskDefineController {

    @Autowired
    private TaskDefineService taskDefineService;

    @PostMapping("/add")
    @ApiOperation("新增作业定义")
    public Wrapper saveTaskDefine(@Validated @RequestBody TaskDefineDTO taskDefineDTO) {
        return taskDefineService.saveTaskDefine(taskDefineDTO);
    }

    @PostMapping("/update")
    @ApiOperation("修改作业定义")
    public Wrapper updateTaskDefine(@Validated @RequestBody TaskDefineDTO taskDefineDTO) {
        return taskDefineService.updateTaskDefine(taskDefineDTO);
    }

    /**
     * The service refuses the delete while a workflow definition refers to this task, and
     * TaskDefineApiTest checks that refusal.
     */
    @DeleteMapping("/delete/{id}")
    @ApiOperation("删除作业定义")
    public Wrapper deleteTaskDefine(@PathVariable("id") String id) {
        return taskDefineService.deleteTaskDefine(id);
    }

    /**
     * In the tests, type 1 returns the definition the given workflow uses, while type 0 with the
     * same filter returns an empty list.
     */
    @PostMapping("/getWorkflowByList")
    @ApiOperation("查询工作流使用的作业定义")
    public Wrapper getWorkflowByList(@RequestBody ListTaskDefineDTO listTaskDefineDTO) {
        return taskDefineService.getWorkflowByList(listTaskDefineDTO);
    }

    @GetMapping("/queryAllTaskDefine")
    @ApiOperation("查询所有作业定义")
    public Wrapper<List<TaskDefinition>> queryAllTaskDefine() {
        return Wrapper.ok(taskDefineService.queryAllTaskDefine());
    }

    @PostMapping("/list-paging")
    @ApiOperation("分页查询作业定义")
    public Wrapper<PageInfo> queryTaskDefinitionListPaging(@RequestBody BasicTaskDefineDTO basicTaskDefineDTO) {
        return taskDefineService.queryTaskDefinitionListPaging(basicTaskDefineDTO);
    }

    @PostMapping("/queryAllTaskDefineByCondition")
    @ApiOperation("按条件查询作业定义")
    public Wrapper<List<TaskDefinition>> queryAllTaskDefineByCondition(@RequestBody BasicTaskDefineDTO basicTaskDefineDTO) {
        return Wrapper.ok(taskDefineService.queryAllTaskDefineByCondition(basicTaskDefineDTO));
    }

    /**
     * operateType names the target status, ON_LINE or OFF_LINE in the tests; an empty id list is
     * answered with an error status.
     */
    @PostMapping("/batchChangeStatus")
    @ApiOperation("批量上线下线作业定义")
    public Wrapper batchChangeTaskDefineStatus(@RequestBody BatchChangeStatusDTO batchChangeStatusDTO) {
        return taskDefineService.batchChangeTaskDefineStatus(batchChangeStatusDTO);
    }

    /**
     * The reply counts the total, succeeded and failed ids and gives one reason per failure, so
     * one bad id does not stop the others from being deleted.
     */
    @PostMapping("/batchDelete")
    @ApiOperation("批量删除作业定义")
    public Wrapper batchDeleteTaskDefine(@RequestBody BatchDeleteTaskDefineDTO batchDeleteTaskDefineDTO) {
        return taskDefineService.batchDeleteTaskDefine(batchDeleteTaskDefineDTO);
    }

    /**
     * The checked ClassNotFoundException from the service is passed on rather than caught here.
     */
    @GetMapping("/getTableList")
    @ApiOperation("查询数据源的表")
    public Wrapper getTableListByDataSourceId(@RequestParam("dataSourceId") String dataSourceId) throws ClassNotFoundException {
        return taskDefineService.getTableListByDataSourceId(dataSourceId);
    }

    /**
     * Takes only a table name. The service finds the data source from the same user's last table
     * listing, so calling this before any listing fails.
     */
    @GetMapping("/getColumnList")
    @ApiOperation("查询表的字段")
    public Wrapper getColumnListByTableName(@RequestParam("tableName") String tableName) {
        return taskDefineService.getColumnListByTableName(tableName);
    }
}
