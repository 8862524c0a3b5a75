/*
 * Builds dashboard statistics for one workspace from workflow instances, task instances and task
 * definitions, each fetched through its own MyBatis-Plus mapper. Each public method runs one
 * mapper query, turns every returned row into a small DTO and returns the result through
 * Wrapper.ok. The three paged methods also copy the requested page number and size, plus the
 * query's total, into a PageInfo. Durations are fractional hours, except in the slow-task list,
 * which uses minutes. No state is shared beyond the injected mappers, so the methods can be called
 * in any order.
 */
package com.peldalin.datapipeline.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.google.common.collect.Lists;
import com.peldalin.datapipeline.common.enums.TaskType;
import com.peldalin.datapipeline.common.utils.CollectionUtils;
import com.peldalin.datapipeline.common.utils.DateUtils;
import com.peldalin.datapipeline.dao.entity.TaskDefinition;
import com.peldalin.datapipeline.dao.entity.TaskInstance;
import com.peldalin.datapipeline.dao.entity.WorkflowInstance;
import com.peldalin.datapipeline.dao.mapper.TaskDefinitionMapper;
import com.peldalin.datapipeline.dao.mapper.TaskInstanceMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowInstanceMapper;
import com.peldalin.datapipeline.dto.dataCount.ListSlowTaskCountDTO;
import com.peldalin.datapipeline.dto.dataCount.ListTaskTypeCountDTO;
import com.peldalin.datapipeline.dto.dataCount.PageFlowRunTimeCountDTO;
import com.peldalin.datapipeline.dto.dataCount.SevenDayFlowRunTrendDTO;
import com.peldalin.datapipeline.dto.dataCount.SevenDayRunTrendDTO;
import com.peldalin.datapipeline.dto.dataCount.SlowTaskCountDTO;
import com.peldalin.datapipeline.dto.dataCount.TaskTypeCountDTO;
import com.peldalin.datapipeline.dto.dataCount.WorkflowRunTimeDTO;
import com.peldalin.datapipeline.utils.PageInfo;
import com.peldalin.paltform.common.Wrapper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DataCountService extends BaseService {

    @Autowired
    private WorkflowInstanceMapper workflowInstanceMapper;

    @Autowired
    private TaskInstanceMapper taskInstanceMapper;

    @Autowired
    private TaskDefinitionMapper taskDefinitionMapper;

    /**
     * Pages the workflow instances the mapper selects for the workspace, passing it today's
     * midnight. Each run becomes a name with start and end offsets from that midnight. Counting
     * hours from the first date to the second, a run from 09:30 to 11:00 gives a start of 9.5 and
     * an end of 11.0.
     */
    public Wrapper flowRunTimeCountPage(PageFlowRunTimeCountDTO flowRunTimeCountDTO) {
        Date dateTime = DateUtils.getStartOfDay(new Date());
        Page<WorkflowInstance> page = new Page(flowRunTimeCountDTO.getPageNo(), flowRunTimeCountDTO.getPageSize());
        IPage<WorkflowInstance> workflowInstancePage = workflowInstanceMapper.flowRunableTimeCount(page, flowRunTimeCountDTO.getWorkspaceId(), dateTime);
        List<WorkflowRunTimeDTO> dataList = Lists.newArrayList();
        if (workflowInstancePage.getSize() > 0) {
            List<WorkflowInstance> workflowInstanceList = workflowInstancePage.getRecords();
            workflowInstanceList.forEach(p -> {
                WorkflowRunTimeDTO data = new WorkflowRunTimeDTO();
                data.setName(p.getName());
                data.setStartTime(DateUtils.diffDoubleHours(DateUtils.getStartOfDay(new Date()), p.getStartTime()));
                // A missing end time is treated as a run still in progress, so it is measured up
                // to the moment of the call; at 14:15 the end becomes 14.25.
                data.setEndTime(DateUtils.diffDoubleHours(DateUtils.getStartOfDay(new Date()), p.getEndTime() == null ? new Date() : p.getEndTime()));
                dataList.add(data);
            });
        }
        PageInfo pageInfo = new PageInfo(flowRunTimeCountDTO.getPageNo(), flowRunTimeCountDTO.getPageSize());
        // The total is the mapper's full row count, not the size of dataList, so the client can
        // work out how many pages exist.
        pageInfo.setTotalCount((int) workflowInstancePage.getTotal());
        pageInfo.setLists(dataList);
        return Wrapper.ok(pageInfo);
    }


    /**
     * Does the same as flowRunTimeCountPage, but for the task instances of one workflow in the
     * workspace. Each task gets hour offsets from today's midnight, and an unfinished task is
     * measured up to the moment of the call.
     */
    public Wrapper aloneFlowTaskRunTimeCountPage(PageFlowRunTimeCountDTO flowRunTimeCountDTO) {
        Date dateTime = DateUtils.getStartOfDay(new Date());
        Page<TaskInstance> page = new Page(flowRunTimeCountDTO.getPageNo(), flowRunTimeCountDTO.getPageSize());
        IPage<TaskInstance> taskInstancePage = taskInstanceMapper.aloneFlowTaskRunTimeCount(page, flowRunTimeCountDTO.getWorkspaceId(), flowRunTimeCountDTO.getWorkflowId(), dateTime);
        List<WorkflowRunTimeDTO> dataList = Lists.newArrayList();
        if (taskInstancePage.getSize() > 0) {
            List<TaskInstance> taskInstanceList = taskInstancePage.getRecords();
            taskInstanceList.forEach(p -> {
                WorkflowRunTimeDTO data = new WorkflowRunTimeDTO();
                data.setName(p.getName());
                data.setStartTime(DateUtils.diffDoubleHours(DateUtils.getStartOfDay(new Date()), p.getStartTime()));
                data.setEndTime(DateUtils.diffDoubleHours(DateUtils.getStartOfDay(new Date()), p.getEndTime() == null ? new Date() : p.getEndTime()));
                dataList.add(data);
            });
        }

        PageInfo pageInfo = new PageInfo(flowRunTimeCountDTO.getPageNo(), flowRunTimeCountDTO.getPageSize());
        pageInfo.setTotalCount((int) taskInstancePage.getTotal());
        pageInfo.setLists(dataList);
        return Wrapper.ok(pageInfo);
    }


    /**
     * Returns seven date labels and, for each workflow instance on the page, seven values that
     * line up with those labels. Each value is the hours that run covered on that day, or 0 when
     * it did not touch the day.
     */
    public Wrapper sevenDayRunTrend(PageFlowRunTimeCountDTO flowRunTimeCountDTO) {
        int day = 6;
        List<String> times = Lists.newArrayList();
        // The loop runs from i = -6 to 0, giving seven labels that end with today; a call on 03-10
        // yields 03-04 through 03-10.
        for (int i = -day; i <= 0; i++) {
            String time = DateUtils.format(DateUtils.getSomeDay(new Date(), i), "MM-dd");
            times.add(time);
        }
        SevenDayRunTrendDTO sevenDayRunTrendDTO = new SevenDayRunTrendDTO();
        sevenDayRunTrendDTO.setTimes(times);
        List<SevenDayFlowRunTrendDTO> sevenDayFlowRunTrendDTOList = Lists.newArrayList();
        Page<WorkflowInstance> page = new Page(flowRunTimeCountDTO.getPageNo(), flowRunTimeCountDTO.getPageSize());
        // The same day count of 6 is passed to the query so that it matches the label window built
        // above.
        IPage<WorkflowInstance> workflowInstancePage = workflowInstanceMapper.sevenDayRunTrend(page, flowRunTimeCountDTO.getWorkspaceId(), day);
        if (workflowInstancePage.getSize() > 0) {
            List<WorkflowInstance> workflowInstanceList = workflowInstancePage.getRecords();
            workflowInstanceList.forEach(p -> {
                SevenDayFlowRunTrendDTO sevenDayFlowRunTrendDTO = new SevenDayFlowRunTrendDTO();
                sevenDayFlowRunTrendDTO.setName(p.getName());
                List<Double> values = Lists.newArrayList();
                // This loop must use the same bounds as the label loop, so that values[k] belongs
                // to times[k].
                for (int i = -day; i <= 0; i++) {
                    double value = 0;
                    Date date = DateUtils.getSomeDay(new Date(), i);
                    // A day counts only if the run started on or before it and, when the run has
                    // an end, that end is not before this point in time. A run with no end stays
                    // open through today.
                    if (DateUtils.getStartOfDay(p.getStartTime()).getTime() <= date.getTime() &&
                            (p.getEndTime() == null || (date.getTime() <= p.getEndTime().getTime()))) {
                        // There are four cases. If the run starts and ends on this day, the value
                        // is its whole duration. If it only starts here, the value runs from the
                        // start to the end of the day. If it only ends here, the value runs from
                        // midnight to the end. A day in the middle counts in full. A run from
                        // 22:00 to 02:00 the next day gives about 2 hours on each day.
                        if (DateUtils.isSameDate(p.getStartTime(), date)) {
                            if (p.getEndTime() != null && DateUtils.isSameDate(p.getEndTime(), date)) {
                                value = DateUtils.diffDoubleHours(p.getStartTime(), p.getEndTime());
                            } else {
                                value = DateUtils.diffDoubleHours(p.getStartTime(), DateUtils.getEndOfDay(date));
                            }
                        } else {
                            if (p.getEndTime() != null && DateUtils.isSameDate(p.getEndTime(), date)) {
                                value = DateUtils.diffDoubleHours(DateUtils.getStartOfDay(date), p.getEndTime());
                            } else {
                                value = DateUtils.diffDoubleHours(DateUtils.getStartOfDay(date)
                                        , DateUtils.getEndOfDay(date));
                            }
                        }
                    }
                    values.add(value);
                }
                sevenDayFlowRunTrendDTO.setValues(values);
                sevenDayFlowRunTrendDTOList.add(sevenDayFlowRunTrendDTO);
            });
        }
        sevenDayRunTrendDTO.setData(sevenDayFlowRunTrendDTOList);
        PageInfo pageInfo = new PageInfo(flowRunTimeCountDTO.getPageNo(), flowRunTimeCountDTO.getPageSize());
        pageInfo.setTotalCount((int) workflowInstancePage.getTotal());
        // The page holds a single element, the whole trend object, while totalCount is the number
        // of workflow instances behind it.
        pageInfo.setLists(Lists.newArrayList(sevenDayRunTrendDTO));
        return Wrapper.ok(pageInfo);
    }


    /**
     * Lists task instances chosen by the mapper for the workspace, each with its run time in
     * minutes. Type 1 looks back 0 days, type 2 looks back 6 and type 3 looks back 29; any other
     * type keeps day at 0, the same as type 1.
     */
    public Wrapper slowTaskCount(ListSlowTaskCountDTO listSlowTaskCountDTO) {
        List<SlowTaskCountDTO> slowTaskCountDTOList = Lists.newArrayList();
        int day = 0;
        switch (listSlowTaskCountDTO.getType()) {
            case 1:
                day = 0;
                break;
            case 2:
                day = 6;
                break;
            case 3:
                day = 29;
                break;
            default:
                break;
        }
        List<TaskInstance> taskInstanceList = taskInstanceMapper.slowTaskCount(listSlowTaskCountDTO.getWorkspaceId(), day);
        if (CollectionUtils.isNotEmpty(taskInstanceList)) {
            taskInstanceList.forEach(p -> {
                SlowTaskCountDTO slowTaskCountDTO = new SlowTaskCountDTO();
                slowTaskCountDTO.setName(p.getName());
                // The start and end times are used as they are, with no fallback to the current
                // time.
                slowTaskCountDTO.setValue(DateUtils.diffDoubleMinutes(p.getStartTime(), p.getEndTime()));
                slowTaskCountDTOList.add(slowTaskCountDTO);
            });
        }
        return Wrapper.ok(slowTaskCountDTOList);
    }


    /**
     * Each row from the mapper carries a task type code and a countNum. The code is turned into
     * its TaskType description, giving name and count pairs.
     */
    public Wrapper taskTypeCount(ListTaskTypeCountDTO listTaskTypeCountDTO) {
        List<TaskTypeCountDTO> taskTypeCountDTOList = Lists.newArrayList();
        List<TaskDefinition> taskDefinitionList = taskDefinitionMapper.taskTypeCount(listTaskTypeCountDTO.getWorkspaceId());
        if (CollectionUtils.isNotEmpty(taskDefinitionList)) {
            taskDefinitionList.forEach(p -> {
                TaskTypeCountDTO taskTypeCountDTO = new TaskTypeCountDTO();
                taskTypeCountDTO.setName(TaskType.getDescByCode(p.getType()));
                taskTypeCountDTO.setValue(p.getCountNum());
                taskTypeCountDTOList.add(taskTypeCountDTO);
            });
        }
        return Wrapper.ok(taskTypeCountDTOList);
    }
}
