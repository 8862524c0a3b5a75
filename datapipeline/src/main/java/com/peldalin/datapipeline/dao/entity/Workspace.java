/*
 * Holds one workspace row as plain properties: identity, name and description, a default flag, a
 * user id and creation and update times; all are boxed or reference types, so any of them may be
 * null.
 */
package com.peldalin.datapipeline.dao.entity;

import java.util.Date;

public class Workspace {
    private String id;
    private String name;
    private String description;
    /**
     * WorkspaceMapper.setOnlyDefault writes 1 here for the chosen workspace and 0 for every other
     * row, so at most one row holds 1 after that call.
     */
    private Integer isDefault;
    private String userId;
    private Date createTime;
    private Date updateTime;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
