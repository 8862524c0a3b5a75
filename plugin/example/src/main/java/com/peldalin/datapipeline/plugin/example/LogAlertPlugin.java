/*
 * Keeps no state between calls; each alert is answered with status true and the alert as one line.
 */
package com.peldalin.datapipeline.plugin.example;

import com.peldalin.datapipeline.plugin.api.AlertPlugin;
import com.peldalin.datapipeline.plugin.model.AlertInfo;
import com.peldalin.datapipeline.plugin.model.PluginName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An example alert plug-in: it turns the alert into one line of text and answers it.
 */
public class LogAlertPlugin implements AlertPlugin {
    @Override
    public String getId() {
        return "log";
    }

    @Override
    public PluginName getName() {
        return new PluginName("Log alert");
    }

    @Override
    public Map<String, Object> process(final AlertInfo alertInfo) {
        // For title "disk full" and content "90%" the line is "[ALERT] disk full: 90%"; a null
        // part prints as null.
        String line = "[ALERT] " + alertInfo.getTitle() + ": " + alertInfo.getContent();
        // LinkedHashMap keeps status ahead of message when printed.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("status", true);
        result.put("message", line);
        return result;
    }
}
