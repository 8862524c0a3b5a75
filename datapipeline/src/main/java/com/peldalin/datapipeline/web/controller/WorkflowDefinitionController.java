/*
 * Maps workflow-definition requests under /workflowDefinition onto WorkflowDefinitionService, one
 * service call each, and returns the service's Wrapper as it is. Add and update validate the
 * WorkflowDefinitionDTO first; release and delete take batch DTOs; copy takes a workspace id and a
 * source id as request parameters. Export is the one method that discards the service's result: it
 * answers Wrapper.ok() unless the service throws. TaskDefineApiTest creates a workflow whose node
 * refers to a task definition by objectId, and that reference is what later blocks the
 * definition's deletion.
 */
package com.peldalin.datapipeline.web.controller;

import com.peldalin.datapipeline.dto.workflowDefinition.BasicWorkflowDefinitionDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.BatchChangeWorkflowStatusDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.BatchDeleteWorkflowDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.ListWorkflowDefinitionDTO;
import com.peldalin.datapipeline.dto.workflowDefinition.WorkflowDefinitionDTO;
import com.peldalin.datapipeline.service.WorkflowDefinitionService;
import com.peldalin.paltform.common.Wrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Workflow definition endpoints; each delegates to WorkflowDefinitionService and answers with a
 * Wrapper.
 */
@RestController
@RequestMapping("/workflowDefinition")
@Api(tags = "工作流定义", produces = MediaType.APPLICATION_JSON_VALUE)
public class WorkflowDefinitionController {

    @Autowired
    private WorkflowDefinitionService workflowDefinitionService;

    @PostMapping("/add")
    @ApiOperation("新增工作流定义")
    public Wrapper saveWorkflowDefinition(@Validated @RequestBody WorkflowDefinitionDTO workflowDefinitionDTO) {
        return workflowDefinitionService.saveWorkflowDefinition(workflowDefinitionDTO);
    }

    /**
     * processDefinitionIds arrives as one string and is passed on as it is, so any splitting of
     * the ids happens in the service.
     */
    @GetMapping("/export")
    @ApiOperation("导出工作流定义")
    public Wrapper batchExportProcessDefinitionByIds(@RequestParam("workspaceId") String workspaceId, @RequestParam("processDefinitionIds") String processDefinitionIds) {
        workflowDefinitionService.batchExportProcessDefinitionByIds(workspaceId, processDefinitionIds);
        return Wrapper.ok();
    }

    @PostMapping("/queryWorkflowList")
    @ApiOperation("查询上线的工作流定义")
    public Wrapper queryWorkflowList(@RequestBody ListWorkflowDefinitionDTO listWorkflowDefinitionDTO) {
        return workflowDefinitionService.queryWorkflowList(listWorkflowDefinitionDTO);
    }

    @PostMapping("/querySchedulesDefinitionList")
    @ApiOperation("查询上线的周期和事件工作流定义")
    public Wrapper querySchedulesDefinitionList(@RequestBody ListWorkflowDefinitionDTO listWorkflowDefinitionDTO) {
        return workflowDefinitionService.querySchedulesDefinitionList(listWorkflowDefinitionDTO);
    }

    @GetMapping("/info/{id}")
    @ApiOperation("查询工作流定义详情")
    public Wrapper getWorkflowDefinitionInfo(@PathVariable("id") String id) {
        return workflowDefinitionService.getWorkflowDefinitionInfo(id);
    }

    @PostMapping("/update")
    @ApiOperation("修改工作流定义")
    public Wrapper update(@Validated @RequestBody WorkflowDefinitionDTO workflowDefinitionDTO) {
        return workflowDefinitionService.update(workflowDefinitionDTO);
    }

    @PostMapping("/release")
    @ApiOperation("工作流定义上线下线")
    public Wrapper release(@RequestBody BatchChangeWorkflowStatusDTO batchChangeWorkflowStatusDTO) {
        return workflowDefinitionService.release(batchChangeWorkflowStatusDTO);
    }

    /**
     * In TaskDefineApiTest the reply's context is a page whose lists hold the definitions, which
     * is how a new workflow's id is read back after an add.
     */
    @PostMapping("/list-paging")
    @ApiOperation("分页查询工作流定义")
    public Wrapper queryDefinitionPaging(@RequestBody BasicWorkflowDefinitionDTO basicWorkflowDefinitionDTO) {
        return workflowDefinitionService.queryDefinitionPaging(basicWorkflowDefinitionDTO);
    }

    @PostMapping("/delete")
    @ApiOperation("删除工作流定义")
    public Wrapper delete(@RequestBody BatchDeleteWorkflowDTO batchDeleteWorkflowDTO) {
        return workflowDefinitionService.delete(batchDeleteWorkflowDTO);
    }

    @PostMapping("/copy")
    @ApiOperation("复制工作流定义")
    public Wrapper copyWorkflowDefinition(@RequestParam("workspaceId") String workspaceId, @RequestParam("id") String id) {
        return workflowDefinitionService.copyWorkflowDefinition(workspaceId, id);
    }
}
