/*
 * ServiceLoader instantiates this provider; each createPlugin call returns a new LogAlertPlugin.
 */
package com.peldalin.datapipeline.plugin.example;

import com.peldalin.datapipeline.plugin.api.AlertPlugin;
import com.peldalin.datapipeline.plugin.spi.AlertPluginProvider;

public class LogAlertPluginProvider implements AlertPluginProvider {
    @Override
    public AlertPlugin createPlugin() {
        return new LogAlertPlugin();
    }
}
