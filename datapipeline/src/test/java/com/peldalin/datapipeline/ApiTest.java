/*
 * Base for the API tests. Each helper sends a request through MockMvc into the started
 * application, optionally as a named user, and parses the response body as JSON for JsonPath
 * reads. Responses carry a stateCode, which assertCode checks against OK or an error code, and
 * their payload sits under context.
 */
package com.peldalin.datapipeline;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Calls the started application over MockMvc, as the user that the headers name, on in-memory H2.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class ApiTest {
    /**
     * The stateCode of a successful response.
     */
    protected static final String OK = "DP0";

    @Autowired
    protected MockMvc mockMvc;

    protected DocumentContext post(String url, String user, String body) throws Exception {
        return send(MockMvcRequestBuilders.post(url).contentType(MediaType.APPLICATION_JSON).content(body), user);
    }

    protected DocumentContext get(String url, String user) throws Exception {
        return send(MockMvcRequestBuilders.get(url), user);
    }

    /**
     * With a user, sets the userId header and a userName of "name-" plus the id, which the tests
     * read back as updateUserName. Without a user, no user headers are sent.
     */
    protected DocumentContext send(MockHttpServletRequestBuilder request, String user) throws Exception {
        if (user != null) {
            request.header("userId", user).header("userName", "name-" + user);
        }
        // Reads the body as UTF-8 so that non-ASCII messages compare equal.
        return JsonPath.parse(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    protected static Object read(DocumentContext result, String path) {
        return result.read(path);
    }

    protected static void assertCode(String code, DocumentContext result) {
        // Puts the whole response in the failure message, so a wrong code shows what came back.
        assertEquals(code, read(result, "$.stateCode"), result.jsonString());
    }

    /**
     * Eight characters of a random UUID keep names and ids apart between tests that share one
     * database.
     */
    protected static String unique(String prefix) {
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }
}
