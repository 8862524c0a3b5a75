/*
 * Exercises the workflow-schedule endpoints as user "u", each test on a workflow id made with
 * unique. It shows that a workflow holds at most one schedule, and that a schedule can be updated,
 * switched on, paged and deleted.
 */
package com.peldalin.datapipeline;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class WorkflowSchedulesApiTest extends ApiTest {

    @Test
    void workflowHasAtMostOneSchedule() throws Exception {
        // No definition is created for this workflow id, yet the add succeeds with 1 as its
        // context.
        String body = "{\"workspaceId\":\"ws\",\"workflowId\":\"%s\",\"crontab\":\"0 0 1 * * ?\",\"startTime\":\"2026-01-01 08:00:00\"}".formatted(unique("wf"));
        DocumentContext added = post("/workflowSchedules/add", "u", body);
        assertCode(OK, added);
        assertEquals(1, read(added, "$.context"));
        // A second schedule for the same workflow gives DP10041.
        assertCode("DP10041", post("/workflowSchedules/add", "u", body));
    }

    @Test
    void updateChangeStatusListAndDelete() throws Exception {
        String workflowId = unique("wf");
        post("/workflowSchedules/add", "u", "{\"workspaceId\":\"ws\",\"workflowId\":\"%s\",\"crontab\":\"a\",\"status\":1}".formatted(workflowId));
        String filter = "{\"workflowId\":\"%s\",\"status\":%d}";
        // The add sent status 1, yet this lookup filtered on status 0 returns it.
        DocumentContext list = post("/workflowSchedules/queryWorkflowSchedulesList", "u", filter.formatted(workflowId, 0));
        assertEquals(List.of("a"), read(list, "$.context[*].crontab"));
        String id = (String) read(list, "$.context[0].id");

        assertCode(OK, post("/workflowSchedules/update", "u", "{\"id\":\"%s\",\"crontab\":\"b\"}".formatted(id)));
        // changeStatus answers SUCCESS in context.status; the page under status 1 then holds the
        // one schedule with crontab b.
        assertEquals("SUCCESS", read(post("/workflowSchedules/changeStatus", "u", "{\"id\":\"%s\",\"status\":1}".formatted(id)), "$.context.status"));
        DocumentContext page = post("/workflowSchedules/list-paging", "u", "{\"pageNo\":1,\"pageSize\":5,\"workflowId\":\"%s\",\"status\":1}".formatted(workflowId));
        assertEquals(1, read(page, "$.context.totalCount"));
        assertEquals(List.of("b"), read(page, "$.context.lists[*].crontab"));

        // The id goes in the path; a second delete gives DP10042, and the unfiltered page is then
        // empty.
        assertCode(OK, send(MockMvcRequestBuilders.delete("/workflowSchedules/delete/" + id), "u"));
        assertCode("DP10042", send(MockMvcRequestBuilders.delete("/workflowSchedules/delete/" + id), "u"));
        assertEquals(0, read(post("/workflowSchedules/list-paging", "u", "{\"pageNo\":1,\"pageSize\":5,\"workflowId\":\"%s\"}".formatted(workflowId)), "$.context.totalCount"));
    }
}
