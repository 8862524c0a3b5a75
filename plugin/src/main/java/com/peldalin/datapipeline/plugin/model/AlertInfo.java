package com.peldalin.datapipeline.plugin.model;

/**
 * The alert that a plug-in handles: its title and content.
 */
public class AlertInfo {
    private String title;
    private String content;

    public AlertInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
