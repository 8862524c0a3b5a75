/*
 * Exercises the workspace endpoints, with the second argument of each call as the acting user:
 * name clashes, owner-only update and delete, the single default workspace, search paging and the
 * list queries. create asserts OK and returns the new id; delete sends an HTTP DELETE with the id
 * in a JSON body.
 */
package com.peldalin.datapipeline;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jayway.jsonpath.DocumentContext;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

class WorkspaceApiTest extends ApiTest {

    private String create(String user, String name, int isDefault) throws Exception {
        DocumentContext result = post("/workspace/create", user, "{\"name\":\"%s\",\"isDefault\":%d}".formatted(name, isDefault));
        assertCode(OK, result);
        return (String) read(result, "$.context.id");
    }

    private DocumentContext delete(String user, String id) throws Exception {
        return send(MockMvcRequestBuilders.delete("/workspace/delete").contentType(MediaType.APPLICATION_JSON)
                .content("{\"id\":\"%s\"}".formatted(id)), user);
    }

    @Test
    void createRefusesTakenName() throws Exception {
        String name = unique("ws");
        String id = create("owner", name, 0);
        // The creating user is stored as the workspace's userId.
        assertEquals("owner", read(get("/workspace/query-by-id?id=" + id, "owner"), "$.context.userId"));
        // Names clash across users: "other" cannot take a name that "owner" holds.
        assertCode("DP10019", post("/workspace/create", "other", "{\"name\":\"%s\"}".formatted(name)));
    }

    @Test
    void malformedCreateAnswersItsApiExceptionStatus() throws Exception {
        // A body that is not JSON gives DP10011 with the create-error message.
        DocumentContext result = post("/workspace/create", "owner", "not json");
        assertCode("DP10011", result);
        assertEquals("创建工作空间错误", read(result, "$.stateMsg"));
    }

    @Test
    void onlyOwnerUpdatesAndDeletes() throws Exception {
        String taken = unique("ws");
        create("owner", taken, 0);
        String id = create("owner", unique("ws"), 0);
        String body = "{\"id\":\"%s\",\"name\":\"%s\",\"description\":\"new\"}";
        // Another user may not update, and the owner may not rename to a taken name; a good update
        // answers with the new name, and the description is stored.
        assertCode("DP10020", post("/workspace/update", "other", body.formatted(id, unique("ws"))));
        assertCode("DP10019", post("/workspace/update", "owner", body.formatted(id, taken)));
        String renamed = unique("ws");
        assertEquals(renamed, read(post("/workspace/update", "owner", body.formatted(id, renamed)), "$.context.name"));
        assertEquals("new", read(get("/workspace/query-by-id?id=" + id, "owner"), "$.context.description"));

        // Delete follows the same owner rule, and a deleted workspace then reads as DP10018.
        assertCode("DP10020", delete("other", id));
        assertCode(OK, delete("owner", id));
        assertCode("DP10018", get("/workspace/query-by-id?id=" + id, "owner"));
    }

    @Test
    void defaultWorkspaceIsTheOnlyOne() throws Exception {
        // Both are created with isDefault 1, yet the first reads 0 once the second exists; setting
        // the first as default then flips the pair, so they are never default together.
        String first = create("owner", unique("ws"), 1);
        String second = create("owner", unique("ws"), 1);
        assertEquals(0, read(get("/workspace/query-by-id?id=" + first, "owner"), "$.context.isDefault"));
        assertCode(OK, post("/workspace/default?id=" + first, "owner", ""));
        assertEquals(1, read(get("/workspace/query-by-id?id=" + first, "owner"), "$.context.isDefault"));
        assertEquals(0, read(get("/workspace/query-by-id?id=" + second, "owner"), "$.context.isDefault"));
        assertCode("DP10018", post("/workspace/default?id=unknown", "owner", ""));
    }

    @Test
    void listPagingMatchesSearchValueAsTyped() throws Exception {
        String user = unique("user");
        create(user, "a_1" + user, 0);
        create(user, "a_2" + user, 0);
        create(user, "ab1" + user, 0);
        create("other", "a_3" + user, 0);
        // a_ is matched as typed, so the underscore is no one-character wildcard and ab1 misses;
        // the a_3 workspace of "other" is left out, and with pageSize 1 the count is still 2.
        DocumentContext page = get("/workspace/list-paging?pageNo=1&pageSize=1&searchVal=a_", user);
        assertEquals(2, read(page, "$.context.totalCount"));
        assertEquals(List.of("a_1" + user), read(page, "$.context.lists[*].name"));
    }

    @Test
    void authorizedAndAllWorkspaces() throws Exception {
        String user = unique("user");
        String name = unique("ws");
        create(user, name, 0);
        // auth-Workspace lists the workspaces of the userId parameter, not of the caller "other";
        // queryList filters by name, and without a name it still includes the workspace.
        assertEquals(List.of(name), read(get("/workspace/auth-Workspace?userId=" + user, "other"), "$.context[*].name"));
        assertEquals(List.of(name), read(get("/workspace/queryList?name=" + name, "other"), "$.context[*].name"));
        assertTrue(((List<?>) read(get("/workspace/queryList", "other"), "$.context[*].name")).contains(name));
    }
}
