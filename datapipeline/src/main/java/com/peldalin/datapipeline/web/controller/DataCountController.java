/*
 * Exposes the run statistics over POST under /dataCount. Each method binds the JSON body to a DTO
 * and returns DataCountService's Wrapper unchanged, so paging, time windows and counting all
 * happen in the service. DataCountApiTest shows the reply shapes: today's runs as hours since
 * midnight, a seven-day trend per workflow, the slowest finished tasks in minutes, and definition
 * counts per task type.
 */
package com.peldalin.datapipeline.web.controller;

import com.peldalin.datapipeline.dto.dataCount.ListSlowTaskCountDTO;
import com.peldalin.datapipeline.dto.dataCount.ListTaskTypeCountDTO;
import com.peldalin.datapipeline.dto.dataCount.PageFlowRunTimeCountDTO;
import com.peldalin.datapipeline.service.DataCountService;
import com.peldalin.paltform.common.Wrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Run statistics endpoints; each delegates to DataCountService and answers with a Wrapper.
 */
@RestController
@RequestMapping("/dataCount")
@Api(tags = "运行统计", produces = MediaType.APPLICATION_JSON_VALUE)
public class DataCountController {

    @Autowired
    private DataCountService dataCountService;

    /**
     * The same PageFlowRunTimeCountDTO serves this endpoint and the next two; in the tests it
     * carries workspaceId and paging, plus workflowId for the single-workflow view.
     */
    @PostMapping("/flowRunTimeCountPage")
    @ApiOperation("今日工作流运行时间")
    public Wrapper flowRunTimeCountPage(@RequestBody PageFlowRunTimeCountDTO pageFlowRunTimeCountDTO) {
        return dataCountService.flowRunTimeCountPage(pageFlowRunTimeCountDTO);
    }

    @PostMapping("/aloneFlowTaskRunTimeCountPage")
    @ApiOperation("今日单个工作流的作业运行时间")
    public Wrapper aloneFlowTaskRunTimeCountPage(@RequestBody PageFlowRunTimeCountDTO pageFlowRunTimeCountDTO) {
        return dataCountService.aloneFlowTaskRunTimeCountPage(pageFlowRunTimeCountDTO);
    }

    @PostMapping("/sevenDayRunTrend")
    @ApiOperation("近七日运行趋势")
    public Wrapper sevenDayRunTrend(@RequestBody PageFlowRunTimeCountDTO pageFlowRunTimeCountDTO) {
        return dataCountService.sevenDayRunTrend(pageFlowRunTimeCountDTO);
    }

    /**
     * The DTO's type picks the time window. In the tests, type 1 leaves out a run from three days
     * back, type 2 includes it, and only type 3 includes a run from twenty days back.
     */
    @PostMapping("/slowTaskCount")
    @ApiOperation("慢作业排行")
    public Wrapper slowTaskCount(@RequestBody ListSlowTaskCountDTO listSlowTaskCountDTO) {
        return dataCountService.slowTaskCount(listSlowTaskCountDTO);
    }

    @PostMapping("/taskTypeCount")
    @ApiOperation("作业类型统计")
    public Wrapper taskTypeCount(@RequestBody ListTaskTypeCountDTO listTaskTypeCountDTO) {
        return dataCountService.taskTypeCount(listTaskTypeCountDTO);
    }
}
