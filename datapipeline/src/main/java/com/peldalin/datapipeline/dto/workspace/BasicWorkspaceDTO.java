/*
 * Carries the client-editable part of a workspace: id, name, default flag and description, without
 * the user id and timestamps that Workspace holds; isDefault uses the same Integer form, in which
 * WorkspaceMapper.setOnlyDefault writes 1 or 0.
 */
package com.peldalin.datapipeline.dto.workspace;

public class BasicWorkspaceDTO {
    private String id;
    private String name;
    private Integer isDefault;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
