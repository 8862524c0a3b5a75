/*
 * Exercises the task-definition endpoints end to end: saving and paging with folded timeout notify
 * strategies, the update rules on id and name, refusal to delete definitions a workflow uses,
 * batch status changes, and tables and columns read from an H2 data source. Definitions are
 * created through the API in one workspace per test instance and found again by paging on their
 * unique name. The data-source test starts extra in-memory H2 databases, registers them through
 * DataSourceMapper and points the endpoints at them.
 */
package com.peldalin.datapipeline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jayway.jsonpath.DocumentContext;
import com.peldalin.datapipeline.common.enums.DbType;
import com.peldalin.datapipeline.dao.entity.DataSource;
import com.peldalin.datapipeline.dao.mapper.DataSourceMapper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class TaskDefineApiTest extends ApiTest {
    /**
     * Body for an SQL definition; the timeout flag and the notify strategy list are filled in per
     * call, and timeout is fixed at 5.
     */
    private static final String TASK = "{\"name\":\"%s\",\"workspaceId\":\"%s\",\"type\":\"SQL\",\"timeoutFlag\":%d,\"timeoutNotifyStrategy\":%s,\"timeout\":5}";

    @Autowired
    private DataSourceMapper dataSourceMapper;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    private String workspaceId;

    /**
     * Creates the workspace on first use and keeps its id, so all definitions of one test share
     * it.
     */
    private String workspace() throws Exception {
        if (workspaceId == null) {
            workspaceId = (String) read(post("/workspace/create", "u", "{\"name\":\"%s\"}".formatted(unique("ws"))), "$.context.id");
        }
        return workspaceId;
    }

    /**
     * Pages by the definition's unique name, insists on exactly one match, and returns that row as
     * a map.
     */
    private Map<String, Object> task(String name) throws Exception {
        DocumentContext page = post("/taskDefine/list-paging", "u", "{\"workspaceId\":\"%s\",\"pageNo\":1,\"pageSize\":10,\"name\":\"%s\"}".formatted(workspace(), name));
        assertEquals(1, read(page, "$.context.totalCount"), page.jsonString());
        return page.read("$.context.lists[0]");
    }

    /**
     * Adds the definition, asserts success, and returns the id found by paging.
     */
    private String save(String name, int timeoutFlag, String strategies) throws Exception {
        assertCode(OK, post("/taskDefine/add", "u", TASK.formatted(name, workspace(), timeoutFlag, strategies)));
        return (String) task(name).get("id");
    }

    @Test
    void saveFoldsNotifyStrategiesAndPagingUnfoldsThem() throws Exception {
        String name = unique("task");
        // Adds a definition with a longer name in another workspace; paging for the name still
        // finds exactly one row, so the workspace filter keeps it out even though its name would
        // match a LIKE.
        post("/taskDefine/add", "u", TASK.formatted(name + "elsewhere", "elsewhere", 0, "[]"));
        save(name, 1, "[0,1]");
        Map<String, Object> stored = task(name);
        // Strategies 0 and 1 are stored as the single value 2 and unfolded back to [0, 1] on
        // paging.
        assertEquals(2, stored.get("timeoutNotifyStrategy"));
        assertEquals(List.of(0, 1), stored.get("timeoutNotifyStrategyReturnList"));
        // Checks the label the service gives a new definition's status, and the user name taken
        // from ApiTest's "name-" header.
        assertEquals("下线", stored.get("statusDescription"));
        assertEquals("SQL", stored.get("typeDesc"));
        assertEquals("name-u", stored.get("updateUserName"));
        String single = unique("task");
        save(single, 1, "[1]");
        assertEquals(List.of(1), task(single).get("timeoutNotifyStrategyReturnList"));
        String closed = unique("task");
        save(closed, 0, "[1]");
        // With the timeout flag off, the list comes back as [0] whatever strategies were sent.
        assertEquals(List.of(0), task(closed).get("timeoutNotifyStrategyReturnList"));
        jdbcTemplate.update("update task_definition set timeout_notify_strategy = null where name = ?", closed);
        // A null stored strategy unfolds to a one-element list holding null.
        assertEquals(Arrays.asList((Object) null), task(closed).get("timeoutNotifyStrategyReturnList"));

        // Both error cases answer DP500 rather than a success code with empty content.
        assertCode("DP500", post("/taskDefine/add", "u", TASK.formatted(name, "ws", 0, "[]")));
        assertCode("DP500", post("/taskDefine/list-paging", "u", "{\"workspaceId\":\"unknown\",\"pageNo\":1,\"pageSize\":10}"));
    }

    @Test
    void updateChecksIdAndName() throws Exception {
        String taken = unique("task");
        save(taken, 0, "[]");
        String id = save(unique("task"), 0, "[]");
        // The body carries no workspaceId, yet the update succeeds and the row stays in its
        // workspace, so the service works from the stored row found by id.
        String body = "{\"id\":%s,\"name\":\"%s\",\"type\":\"SHELL\",\"timeoutFlag\":0,\"resourceIds\":\"r1\"}";
        // Checked in order: a null id, then an id with no row, then a name held by another
        // definition.
        assertEquals("id为空", read(post("/taskDefine/update", "u", body.formatted("null", "x")), "$.stateMsg"));
        assertEquals("根据id查询不到记录", read(post("/taskDefine/update", "u", body.formatted("\"unknown\"", "x")), "$.stateMsg"));
        assertCode("DP500", post("/taskDefine/update", "u", body.formatted("\"" + id + "\"", taken)));
        String renamed = unique("task");
        // Renaming to a fresh name succeeds and also changes the type and resources to the values
        // sent.
        assertCode(OK, post("/taskDefine/update", "u", body.formatted("\"" + id + "\"", renamed)));
        assertEquals(List.of("Shell", "r1"), Arrays.asList(task(renamed).get("typeDesc"), task(renamed).get("resourceIds")));
        // The JsonPath filter picks this id out of the unpaged list, whatever else the shared
        // database holds.
        assertEquals(List.of(renamed), read(get("/taskDefine/queryAllTaskDefine", "u"), "$.context[?(@.id == '" + id + "')].name"));
    }

    @Test
    void taskUsedByWorkflowIsNotDeleted() throws Exception {
        String used = save(unique("task"), 0, "[]");
        String free = save(unique("task"), 0, "[]");
        String workspaceId = workspace();
        // One workflow node, whose objectId is the used task definition's id.
        String workflow = "{\"name\":\"%s\",\"workspaceId\":\"%s\",\"type\":0,\"nodeRelationList\":[{\"nodeName\":\"n\",\"objectId\":\"%s\"}]}";
        assertCode(OK, post("/workflowDefinition/add", "u", workflow.formatted(unique("wf"), workspaceId, used)));
        // Page size 1 in a workspace holding only this workflow makes the first row this workflow.
        String workflowId = (String) read(post("/workflowDefinition/list-paging", "u", "{\"workspaceId\":\"%s\",\"pageNo\":1,\"pageSize\":1}".formatted(workspaceId)), "$.context.lists[0].id");
        String filter = "{\"workflowId\":\"%s\",\"workspaceId\":\"%s\",\"type\":%d,\"status\":0}";
        assertEquals(List.of(used), read(post("/taskDefine/getWorkflowByList", "u", filter.formatted(workflowId, workspaceId, 1)), "$.context[*].id"));
        // Type 0 with the same filter yields an empty list, not null.
        assertEquals(List.of(), read(post("/taskDefine/getWorkflowByList", "u", filter.formatted(workflowId, workspaceId, 0)), "$.context"));

        // The single delete of the used definition is refused, and the reason is read from
        // stateMsg.
        assertEquals("有流程定义关联此作业定义，作业定义不能删除", read(send(MockMvcRequestBuilders.delete("/taskDefine/delete/" + used), "u"), "$.stateMsg"));
        DocumentContext batch = post("/taskDefine/batchDelete", "u", "{\"taskDefineIds\":[\"%s\",\"unknown\",\"%s\"]}".formatted(used, free));
        // Of the three ids, the used one fails, the unknown one fails and the free one is deleted,
        // giving counts of 3, 1 and 2 and two reasons.
        assertEquals(List.of(3, 1, 2), List.of(read(batch, "$.context.totalNum"), read(batch, "$.context.sucessNum"), read(batch, "$.context.failureNum")));
        assertEquals(2, ((List<?>) read(batch, "$.context.failureReason")).size());
        // The free definition is gone after the batch, so deleting it again fails.
        assertCode("DP500", send(MockMvcRequestBuilders.delete("/taskDefine/delete/" + free), "u"));
    }

    @Test
    void batchChangeStatus() throws Exception {
        String name = unique("task");
        String id = save(name, 0, "[]");
        // An empty id list is answered with an error rather than treated as nothing to do.
        assertCode("DP500", post("/taskDefine/batchChangeStatus", "u", "{\"taskDefineIds\":[],\"operateType\":\"ON_LINE\"}"));
        assertCode(OK, post("/taskDefine/batchChangeStatus", "u", "{\"taskDefineIds\":[\"%s\"],\"operateType\":\"ON_LINE\"}".formatted(id)));
        String condition = "{\"name\":\"%s\",\"status\":\"%s\",\"type\":\"SQL\"}";
        // The condition endpoint filters on name, status and type; the id shows up under ON_LINE
        // after the first change and under OFF_LINE after the second.
        assertEquals(List.of(id), read(post("/taskDefine/queryAllTaskDefineByCondition", "u", condition.formatted(name, "ON_LINE")), "$.context[*].id"));
        assertCode(OK, post("/taskDefine/batchChangeStatus", "u", "{\"taskDefineIds\":[\"%s\"],\"operateType\":\"OFF_LINE\"}".formatted(id)));
        assertEquals(List.of(id), read(post("/taskDefine/queryAllTaskDefineByCondition", "u", condition.formatted(name, "OFF_LINE")), "$.context[*].id"));
    }

    private String database(String table) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after this connection closes,
        // so the application can open it later.
        String url = "jdbc:h2:mem:" + unique("source") + ";DB_CLOSE_DELAY=-1";
        try (Connection connection = DriverManager.getConnection(url, "sa", "")) {
            connection.createStatement().execute(table);
        }
        return url;
    }

    /**
     * Registers the database as an H2 data source with the given password and returns the
     * table-list URL for that source.
     */
    private String source(String url, String password) {
        DataSource dataSource = new DataSource();
        dataSource.setName("source");
        dataSource.setType(DbType.H2);
        dataSource.setConnectionParams("{\"jdbcUrl\":\"%s\",\"user\":\"sa\",\"password\":\"%s\"}".formatted(url, password));
        dataSourceMapper.insert(dataSource);
        return "/taskDefine/getTableList?dataSourceId=" + dataSource.getId();
    }

    @Test
    void tablesAndColumnsOfDataSource() throws Exception {
        String url = database("create table orders(id int, amount decimal(10, 2))");
        String user = unique("user");
        // Asking for columns before this user has listed any tables fails.
        assertCode("DP500", get("/taskDefine/getColumnList?tableName=ORDERS", user));
        // A wrong password makes the table listing fail.
        assertCode("DP500", get(source(url, "wrong"), user));
        // H2 stores unquoted names in upper case, hence ORDERS.
        assertTrue(((List<?>) read(get(source(url, ""), user), "$.context")).contains("ORDERS"));
        get(source(database("create table orders(code varchar(10))"), ""), unique("user"));
        // After another user lists a second database that also holds ORDERS with different
        // columns, this user still gets ID and AMOUNT, so the lookup follows the user's own last
        // listing.
        DocumentContext columns = get("/taskDefine/getColumnList?tableName=ORDERS", user);
        assertEquals(List.of("ID", "AMOUNT"), read(columns, "$.context[*].columnName"));
        // Column types are given under H2's own type names.
        assertEquals(List.of("INTEGER", "DECIMAL"), read(columns, "$.context[*].columnType"));
        // Shutting the database down makes the stored source unreachable, so the next column
        // lookup fails.
        try (Connection connection = DriverManager.getConnection(url, "sa", "")) {
            connection.createStatement().execute("shutdown");
        }
        assertCode("DP500", get("/taskDefine/getColumnList?tableName=ORDERS", user));
    }
}
