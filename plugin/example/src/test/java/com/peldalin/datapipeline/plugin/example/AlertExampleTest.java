/*
 * Checks that a provider is registered for ServiceLoader and that its plug-in answers an alert as
 * the log plug-in does.
 */
package com.peldalin.datapipeline.plugin.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.peldalin.datapipeline.plugin.api.AlertPlugin;
import com.peldalin.datapipeline.plugin.model.AlertInfo;
import com.peldalin.datapipeline.plugin.spi.AlertPluginProvider;

import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;

class AlertExampleTest {
    @Test
    void registeredProviderHandlesAlert() {
        // findFirst takes the first provider found, and orElseThrow fails the test when none is
        // registered.
        AlertPlugin plugin = ServiceLoader.load(AlertPluginProvider.class).findFirst().orElseThrow().createPlugin();
        Map<String, Object> result = plugin.process(new AlertInfo("disk full", "90%"));
        assertEquals("log", plugin.getId());
        assertEquals(true, result.get("status"));
        assertEquals("[ALERT] disk full: 90%", result.get("message"));
    }
}
