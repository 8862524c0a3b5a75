package com.peldalin.datapipeline.plugin.model;

/**
 * The name a plug-in goes by.
 */
public class PluginName {
    private String name;

    public PluginName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
