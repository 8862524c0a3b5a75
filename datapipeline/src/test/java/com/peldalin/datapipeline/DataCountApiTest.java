/*
 * Checks the run statistics endpoints against rows written straight into the instance tables, with
 * times computed from today's midnight. Runs that start before midnight or days earlier show which
 * rows each window keeps and how durations are given: hours since midnight for today, hours per
 * day for the trend, minutes for slow tasks. Each test uses a fresh workspace id, so rows from
 * other tests do not add to its counts.
 */
package com.peldalin.datapipeline;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.DocumentContext;
import com.peldalin.datapipeline.common.utils.DateUtils;
import com.peldalin.datapipeline.dao.entity.TaskInstance;
import com.peldalin.datapipeline.dao.entity.WorkflowInstance;
import com.peldalin.datapipeline.dao.mapper.TaskInstanceMapper;
import com.peldalin.datapipeline.dao.mapper.WorkflowInstanceMapper;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs are put in with times relative to now, as the scheduler would write them.
 */
class DataCountApiTest extends ApiTest {
    /**
     * Milliseconds per hour and per minute, used to build start and end times.
     */
    private static final long HOUR = 3600_000L;
    private static final long MINUTE = 60_000L;

    @Autowired
    private WorkflowInstanceMapper workflowInstanceMapper;
    @Autowired
    private TaskInstanceMapper taskInstanceMapper;

    /**
     * Midnight at the start of today, fixed when the test instance is created.
     */
    private final Date today = DateUtils.getStartOfDay(new Date());

    /**
     * A null end leaves the run unfinished.
     */
    private void run(String workspaceId, String name, long start, Long end) {
        WorkflowInstance instance = new WorkflowInstance();
        instance.setName(name);
        instance.setWorkspaceId(workspaceId);
        instance.setStartTime(new Date(start));
        instance.setEndTime(end == null ? null : new Date(end));
        workflowInstanceMapper.insert(instance);
    }

    private void taskRun(String workspaceId, String workflowId, String name, long start, Long end) {
        TaskInstance instance = new TaskInstance();
        instance.setName(name);
        instance.setWorkspaceId(workspaceId);
        instance.setWorkflowId(workflowId);
        instance.setStartTime(new Date(start));
        instance.setEndTime(end == null ? null : new Date(end));
        taskInstanceMapper.insert(instance);
    }

    /**
     * Posts as user u and requires a success code before returning the reply.
     */
    private DocumentContext count(String job, String body) throws Exception {
        DocumentContext result = post("/dataCount/" + job, "u", body);
        assertCode(OK, result);
        return result;
    }

    @Test
    void todaysRunsInHoursSinceMidnight() throws Exception {
        String workspaceId = unique("ws");
        long midnight = today.getTime();
        // Using half and three quarters of the time since midnight keeps the run inside today
        // however early the test runs. Example: at 06:00 the run spans 03:00 to 04:30, so the
        // reply should give 3.0 and 4.5 hours.
        long sinceMidnight = System.currentTimeMillis() - midnight;
        run(workspaceId, "today", midnight + sinceMidnight / 2, midnight + sinceMidnight * 3 / 4);
        // Yesterday's run must not be counted, so the total stays at one.
        run(workspaceId, "yesterday", midnight - 2 * HOUR, midnight - HOUR);
        DocumentContext page = count("flowRunTimeCountPage", "{\"workspaceId\":\"%s\",\"pageNo\":1,\"pageSize\":10}".formatted(workspaceId));
        assertEquals(1, read(page, "$.context.totalCount"));
        assertEquals(sinceMidnight / 2.0 / HOUR, ((Number) read(page, "$.context.lists[0].startTime")).doubleValue(), 0.001);
        assertEquals(sinceMidnight * 0.75 / HOUR, ((Number) read(page, "$.context.lists[0].endTime")).doubleValue(), 0.001);

        String workflowId = unique("wf");
        // An unfinished task counts up to now, so its end time should equal the hours from
        // midnight to the moment of the check.
        taskRun(workspaceId, workflowId, "running", midnight + sinceMidnight / 2, null);
        // This run is in the same workspace but under another workflow id, so the single-workflow
        // view must leave it out.
        taskRun(workspaceId, "other", "other", midnight + sinceMidnight / 2, null);
        page = count("aloneFlowTaskRunTimeCountPage", "{\"workspaceId\":\"%s\",\"workflowId\":\"%s\",\"pageNo\":1,\"pageSize\":10}".formatted(workspaceId, workflowId));
        assertEquals(List.of("running"), read(page, "$.context.lists[*].name"));
        // The tolerance is looser, 0.01 hours or 36 seconds, because now moves on between the
        // request and this check.
        assertEquals((System.currentTimeMillis() - midnight) / (double) HOUR, ((Number) read(page, "$.context.lists[0].endTime")).doubleValue(), 0.01);
    }

    @Test
    void sevenDayTrendSplitsRunsAtMidnight() throws Exception {
        String workspaceId = unique("ws");
        long midnight = today.getTime();
        // Starting one hour before midnight and ending one hour after, the run should add 1.0 hour
        // to yesterday and 1.0 hour to today.
        run(workspaceId, "overnight", midnight - HOUR, midnight + HOUR);
        // Ten days back lies outside the seven-day window and must not appear.
        run(workspaceId, "old", midnight - 10 * 24 * HOUR, midnight - 9 * 24 * HOUR);
        DocumentContext page = count("sevenDayRunTrend", "{\"workspaceId\":\"%s\",\"pageNo\":1,\"pageSize\":10}".formatted(workspaceId));
        assertEquals(1, read(page, "$.context.totalCount"));
        List<String> times = page.read("$.context.lists[0].times");
        assertEquals(7, times.size());
        // Day labels run oldest first, from six days ago to today, in MM-dd form.
        assertEquals(DateUtils.format(DateUtils.getSomeDay(today, -6), "MM-dd"), times.get(0));
        assertEquals(DateUtils.format(today, "MM-dd"), times.get(6));
        assertEquals("overnight", read(page, "$.context.lists[0].data[0].name"));
        List<Double> values = page.read("$.context.lists[0].data[0].values");
        // Index 5 is yesterday and index 6 is today; the earlier days hold zero.
        assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 0.0), values.subList(0, 5));
        assertEquals(1.0, values.get(5), 0.001);
        assertEquals(1.0, values.get(6), 0.001);
    }

    @Test
    void slowestFinishedTasksInMinutes() throws Exception {
        String workspaceId = unique("ws");
        long midnight = today.getTime();
        // Durations of 10 and 20 minutes, expected back as 10.0 and 20.0 with the longest first.
        taskRun(workspaceId, "w", "ten", midnight + MINUTE, midnight + 11 * MINUTE);
        taskRun(workspaceId, "w", "twenty", midnight + MINUTE, midnight + 21 * MINUTE);
        // Never finished, so it never enters the ranking.
        taskRun(workspaceId, "w", "unfinished", midnight + MINUTE, null);
        // Three days back, which is inside type 2's window but outside type 1's.
        taskRun(workspaceId, "w", "lastWeek", midnight - 3 * 24 * HOUR, midnight - 3 * 24 * HOUR + 30 * MINUTE);
        taskRun(workspaceId, "w", "lastMonth", midnight - 20 * 24 * HOUR, midnight - 20 * 24 * HOUR + 40 * MINUTE);
        String body = "{\"workspaceId\":\"%s\",\"type\":%d}";
        DocumentContext day = count("slowTaskCount", body.formatted(workspaceId, 1));
        assertEquals(List.of("twenty", "ten"), read(day, "$.context[*].name"));
        assertEquals(List.of(20.0, 10.0), read(day, "$.context[*].value"));
        // Each wider window adds its older run at the front because that run lasted longer: 40,
        // 30, 20 and then 10 minutes.
        assertEquals(List.of("lastWeek", "twenty", "ten"), read(count("slowTaskCount", body.formatted(workspaceId, 2)), "$.context[*].name"));
        assertEquals(List.of("lastMonth", "lastWeek", "twenty", "ten"), read(count("slowTaskCount", body.formatted(workspaceId, 3)), "$.context[*].name"));
    }

    @Test
    void taskDefinitionsCountedPerType() throws Exception {
        String workspaceId = unique("ws");
        // The definitions go through the real add endpoint, so the count reads stored definitions
        // rather than run rows.
        for (String type : List.of("SHELL", "SQL", "SHELL")) {
            post("/taskDefine/add", "u", "{\"name\":\"%s\",\"workspaceId\":\"%s\",\"type\":\"%s\",\"timeoutFlag\":0}".formatted(unique("task"), workspaceId, type));
        }
        DocumentContext counts = count("taskTypeCount", "{\"workspaceId\":\"%s\"}".formatted(workspaceId));
        // Types come back under display names, with SHELL shown as Shell, and the counts 2 and 1
        // in that order.
        assertEquals(List.of(Map.of("name", "Shell", "value", 2), Map.of("name", "SQL", "value", 1)), read(counts, "$.context"));
    }
}
