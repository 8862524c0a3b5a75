/*
 * Builds one AlertInfo from the first two program arguments, or fixed text where they are missing.
 * It then creates a plug-in from every AlertPluginProvider that ServiceLoader finds and prints its
 * name, id and the map process returns; with no provider registered, nothing is printed.
 */
package com.peldalin.datapipeline.plugin.example;

import com.peldalin.datapipeline.plugin.api.AlertPlugin;
import com.peldalin.datapipeline.plugin.model.AlertInfo;
import com.peldalin.datapipeline.plugin.spi.AlertPluginProvider;

import java.util.ServiceLoader;

/**
 * Loads each registered alert plug-in, as an alert server would, and hands it one alert.
 */
public class AlertExample {
    public static void main(String[] args) {
        AlertInfo alertInfo = new AlertInfo(args.length > 0 ? args[0] : "workflow failed",
                args.length > 1 ? args[1] : "wf1 ended with a failed task");
        for (AlertPluginProvider provider : ServiceLoader.load(AlertPluginProvider.class)) {
            AlertPlugin plugin = provider.createPlugin();
            System.out.println(plugin.getName().getName() + " (" + plugin.getId() + "): " + plugin.process(alertInfo));
        }
    }
}
