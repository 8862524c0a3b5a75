/*
 * Exercises the workflow-definition endpoints end to end. Each test makes its own workspace as
 * "owner", adds definitions from the WORKFLOW template, and checks what info, list-paging,
 * release, copy and delete answer; calls made as "other" are refused by the owner checks. add
 * finds the new id through page, and task makes a task definition, online or offline, for the
 * release test.
 */
package com.peldalin.datapipeline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jayway.jsonpath.DocumentContext;
import com.peldalin.datapipeline.dto.workflowDefinition.WorkflowDefinitionDTO;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class WorkflowDefinitionApiTest extends ApiTest {
    /**
     * Filled with the name, workspace id, type and the first node's objectId; globalParams is a
     * JSON string inside the JSON, hence the double escaping. Type decides which schedule fields
     * survive: type 0 keeps the crontab and drops the dependent ids, and type 1 does the reverse.
     */
    private static final String WORKFLOW = "{\"name\":\"%s\",\"workspaceId\":\"%s\",\"type\":%d,\"alertType\":[1,2],"
            + "\"setSchedulingCycle\":1,\"globalParams\":\"[{\\\"prop\\\":\\\"day\\\",\\\"value\\\":\\\"1\\\"}]\",\"configurationDependency\":1,\"workflowSchedules\":{\"crontab\":\"0 0 1 * * ?\","
            + "\"startTime\":\"2026-01-01 08:00:00\",\"dependentTaskId\":\"t\",\"dependentWorkflowId\":\"w\"},"
            + "\"nodeRelationList\":[{\"nodeName\":\"first\",\"nodeId\":\"1\",\"objectId\":\"%s\",\"postNodes\":\"2\"},{\"nodeName\":\"second\",\"nodeId\":\"2\"}]}";

    private String workspace() throws Exception {
        return (String) read(post("/workspace/create", "owner", "{\"name\":\"%s\"}".formatted(unique("ws"))), "$.context.id");
    }

    /**
     * Only the add answer's code is checked; the id comes from the first row of a page filtered on
     * name, so the name must pick out this definition alone.
     */
    private String add(String workspaceId, String name, int type, String taskId) throws Exception {
        assertCode(OK, post("/workflowDefinition/add", "owner", WORKFLOW.formatted(name, workspaceId, type, taskId)));
        return (String) read(page(workspaceId, "\"name\":\"" + name + "\""), "$.context.lists[0].id");
    }

    /**
     * filter follows a comma as raw JSON, so it must be at least one member such as "type":0; an
     * empty one leaves a trailing comma.
     */
    private DocumentContext page(String workspaceId, String filter) throws Exception {
        return post("/workflowDefinition/list-paging", "owner", "{\"workspaceId\":\"%s\",\"pageNo\":1,\"pageSize\":10,%s}".formatted(workspaceId, filter));
    }

    /**
     * Makes a SHELL task in workspace "ws", finds its id by name, and sets it online for status 1
     * and offline for any other value.
     */
    private String task(int status) throws Exception {
        String name = unique("task");
        post("/taskDefine/add", "owner", "{\"name\":\"%s\",\"workspaceId\":\"ws\",\"type\":\"SHELL\",\"timeoutFlag\":0}".formatted(name));
        String id = (String) read(post("/taskDefine/queryAllTaskDefineByCondition", "owner", "{\"name\":\"%s\"}".formatted(name)), "$.context[0].id");
        post("/taskDefine/batchChangeStatus", "owner", "{\"taskDefineIds\":[\"%s\"],\"operateType\":\"%s\"}".formatted(id, status == 1 ? "ON_LINE" : "OFF_LINE"));
        return id;
    }

    @Test
    void saveAndReadBackWithScheduleAndNodes() throws Exception {
        String workspaceId = workspace();
        String name = unique("wf");
        String id = add(workspaceId, name, 0, "task");
        // A second add with the same name in the same workspace gives DP10031.
        assertCode("DP10031", post("/workflowDefinition/add", "owner", WORKFLOW.formatted(name, workspaceId, 0, "task")));

        DocumentContext info = get("/workflowDefinition/info/" + id, "owner");
        assertEquals(List.of(1, 2), read(info, "$.context.alertType"));
        // globalParamMap is the globalParams string parsed into prop-to-value pairs.
        assertEquals("1", read(info, "$.context.globalParamMap.day"));
        assertEquals("0 0 1 * * ?", read(info, "$.context.workflowSchedules.crontab"));
        assertEquals("2026-01-01 08:00:00", read(info, "$.context.workflowSchedules.startTime"));
        // Type 0 drops the dependent ids; nodes come back in the order sent, each carrying the new
        // definition's id as workflowId.
        assertEquals(null, read(info, "$.context.workflowSchedules.dependentTaskId"));
        assertEquals(List.of("first", "second"), read(info, "$.context.nodeRelationList[*].nodeName"));
        assertEquals(List.of(id, id), read(info, "$.context.nodeRelationList[*].workflowId"));
        assertCode("DP10032", get("/workflowDefinition/info/unknown", "owner"));

        // Arrays.asList is used because List.of rejects null; type 1 keeps t and w but drops the
        // crontab.
        DocumentContext event = get("/workflowDefinition/info/" + add(workspaceId, unique("wf"), 1, "task"), "owner");
        assertEquals(Arrays.asList("t", "w", null), Arrays.asList(read(event, "$.context.workflowSchedules.dependentTaskId"),
                read(event, "$.context.workflowSchedules.dependentWorkflowId"), read(event, "$.context.workflowSchedules.crontab")));
    }

    @Test
    void globalParamMapFollowsNewParameters() {
        // The map follows whichever of setGlobalParams or setGlobalParamList ran last, and an
        // empty list empties it.
        WorkflowDefinitionDTO dto = new WorkflowDefinitionDTO();
        dto.setGlobalParams("[{\"prop\":\"day\",\"value\":\"1\"}]");
        assertEquals(Map.of("day", "1"), dto.getGlobalParamMap());
        dto.setGlobalParams("[{\"prop\":\"day\",\"value\":\"2\"}]");
        assertEquals(Map.of("day", "2"), dto.getGlobalParamMap());
        dto.setGlobalParamList(List.of());
        assertEquals(Map.of(), dto.getGlobalParamMap());
    }

    @Test
    void updateReplacesScheduleAndNodes() throws Exception {
        String workspaceId = workspace();
        String id = add(workspaceId, unique("wf"), 0, "task");
        // Sends one node and alertType 2; the read-back shows them replacing the two template
        // nodes and the old alert types, not merged with them.
        String body = "{\"id\":\"%s\",\"name\":\"renamed\",\"workspaceId\":\"%s\",\"type\":0,\"alertType\":[2],\"setSchedulingCycle\":1,"
                + "\"workflowSchedules\":{\"crontab\":\"0 0 2 * * ?\"},\"nodeRelationList\":[{\"nodeName\":\"only\"}]}";
        assertCode(OK, post("/workflowDefinition/update", "owner", body.formatted(id, workspaceId)));
        DocumentContext info = get("/workflowDefinition/info/" + id, "owner");
        assertEquals(List.of("renamed", "0 0 2 * * ?", List.of(2)), List.of(read(info, "$.context.name"),
                read(info, "$.context.workflowSchedules.crontab"), read(info, "$.context.alertType")));
        assertEquals(List.of("only"), read(info, "$.context.nodeRelationList[*].nodeName"));
    }

    @Test
    void releaseRefusedWhileTaskOffline() throws Exception {
        String workspaceId = workspace();
        String offline = task(0);
        // The first definition points at an offline task and the second at an online one.
        String id = add(workspaceId, unique("wf"), 0, offline);
        String other = add(workspaceId, unique("wf"), 0, task(1));
        String release = "{\"ids\":[\"%s\",\"%s\"],\"status\":1}".formatted(id, other);
        DocumentContext refused = post("/workflowDefinition/release", "owner", release);
        // One offline task fails the whole request: the message names the task, and
        // queryWorkflowList, which reaches 2 once both are released, still has none.
        assertCode("DP10033", refused);
        assertTrue(((String) read(refused, "$.stateMsg")).contains("task"));
        assertEquals(0, read(post("/workflowDefinition/queryWorkflowList", "owner", "{\"workspaceId\":\"%s\"}".formatted(workspaceId)), "$.context.length()"));

        post("/taskDefine/batchChangeStatus", "owner", "{\"taskDefineIds\":[\"%s\"],\"operateType\":\"ON_LINE\"}".formatted(offline));
        assertCode(OK, post("/workflowDefinition/release", "owner", release));
        assertEquals(2, read(post("/workflowDefinition/queryWorkflowList", "owner", "{\"workspaceId\":\"%s\"}".formatted(workspaceId)), "$.context.length()"));
        String schedules = "{\"id\":\"%s\",\"workspaceId\":\"%s\",\"type\":%d}";
        // With the first id and type 0, the query returns only the other definition; with type 1
        // it returns none, and both definitions here are type 0.
        assertEquals(List.of(other), read(post("/workflowDefinition/querySchedulesDefinitionList", "owner", schedules.formatted(id, workspaceId, 0)), "$.context[*].id"));
        assertEquals(List.of(), read(post("/workflowDefinition/querySchedulesDefinitionList", "owner", schedules.formatted(id, workspaceId, 1)), "$.context"));
        // Releasing with status 0 takes just the first definition back to status 0.
        assertEquals(2, read(page(workspaceId, "\"status\":1"), "$.context.totalCount"));
        assertCode(OK, post("/workflowDefinition/release", "owner", "{\"ids\":[\"%s\"],\"status\":0}".formatted(id)));
        assertEquals(List.of(id), read(page(workspaceId, "\"status\":0"), "$.context.lists[*].id"));
    }

    @Test
    void pagingChecksWorkspaceAndOwner() throws Exception {
        String workspaceId = workspace();
        String name = unique("wf");
        add(workspaceId, name, 0, "task");
        add(workspaceId, unique("wf"), 1, "task");
        // An unknown workspace gives DP500, and a real one paged by "other" gives DP10017.
        assertCode("DP500", page("unknown", "\"type\":0"));
        assertCode("DP10017", post("/workflowDefinition/list-paging", "other", "{\"workspaceId\":\"%s\",\"pageNo\":1,\"pageSize\":10}".formatted(workspaceId)));
        DocumentContext page = page(workspaceId, "\"type\":0");
        assertEquals(1, read(page, "$.context.totalCount"));
        assertEquals(List.of(name), read(page, "$.context.lists[*].name"));
        // totalCount counts all matches, not just the page: page 2 of size 1 still reports 2.
        assertEquals(2, read(post("/workflowDefinition/list-paging", "owner", "{\"workspaceId\":\"%s\",\"pageNo\":2,\"pageSize\":1}".formatted(workspaceId)), "$.context.totalCount"));
    }

    @Test
    void deleteRemovesScheduleAndNodes() throws Exception {
        String workspaceId = workspace();
        String id = add(workspaceId, unique("wf"), 0, "task");
        // Delete also removes the schedule and the node relations; deleting again gives DP10034.
        assertCode(OK, post("/workflowDefinition/delete", "owner", "{\"ids\":[\"%s\"]}".formatted(id)));
        assertCode("DP10032", get("/workflowDefinition/info/" + id, "owner"));
        assertEquals(List.of(), read(post("/workflowSchedules/queryWorkflowSchedulesList", "owner", "{\"workflowId\":\"%s\"}".formatted(id)), "$.context"));
        assertEquals(List.of(), read(post("/taskDefine/getWorkflowByList", "owner", "{\"workflowId\":\"%s\"}".formatted(id)), "$.context"));
        assertCode("DP10034", post("/workflowDefinition/delete", "owner", "{\"ids\":[\"%s\"]}".formatted(id)));
    }

    @Test
    void copyCarriesGraphAndSchedule() throws Exception {
        String workspaceId = workspace();
        String name = unique("wf");
        String id = add(workspaceId, name, 0, "task");
        // The source is given as query parameters with an empty body; another user gets DP10017
        // and an unknown id gets DP10035.
        assertCode("DP10017", post("/workflowDefinition/copy?workspaceId=%s&id=%s".formatted(workspaceId, id), "other", ""));
        assertCode("DP10035", post("/workflowDefinition/copy?workspaceId=%s&id=unknown".formatted(workspaceId), "owner", ""));
        assertCode(OK, post("/workflowDefinition/copy?workspaceId=%s&id=%s".formatted(workspaceId, id), "owner", ""));

        DocumentContext page = page(workspaceId, "\"name\":\"" + name + "_copy_\"");
        String copyId = (String) read(page, "$.context.lists[0].id");
        assertNotEquals(id, copyId);
        DocumentContext copy = get("/workflowDefinition/info/" + copyId, "owner");
        DocumentContext original = get("/workflowDefinition/info/" + id, "owner");
        assertEquals(List.of("first", "second"), read(copy, "$.context.nodeRelationList[*].nodeName"));
        // The copy's nodes point at the copy's own id and keep their names and objectId, but get
        // new row ids; the schedule keeps its crontab under a new id.
        assertEquals(List.of(copyId, copyId), read(copy, "$.context.nodeRelationList[*].workflowId"));
        assertEquals(List.of("task"), read(copy, "$.context.nodeRelationList[?(@.nodeName == 'first')].objectId"));
        assertNotEquals(read(original, "$.context.nodeRelationList[0].id"), read(copy, "$.context.nodeRelationList[0].id"));
        assertEquals("0 0 1 * * ?", read(copy, "$.context.workflowSchedules.crontab"));
        assertNotEquals(read(original, "$.context.workflowSchedules.id"), read(copy, "$.context.workflowSchedules.id"));
        assertCode(OK, get("/workflowDefinition/export?workspaceId=%s&processDefinitionIds=%s".formatted(workspaceId, id), "owner"));
    }
}
