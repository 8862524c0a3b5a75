/*
 * Mutable bean for a stored data source; its DbType picks the driver through DataSourceFactory.
 */
package com.peldalin.datapipeline.dao.entity;

import com.peldalin.datapipeline.common.enums.DbType;

/**
 * A data source; connectionParams is JSON with jdbcUrl, user and password.
 */
public class DataSource {
    private String id;
    private String name;
    private DbType type;
    /**
     * Kept as one raw string; nothing here parses it.
     */
    private String connectionParams;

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

    public DbType getType() {
        return type;
    }

    public void setType(DbType type) {
        this.type = type;
    }

    public String getConnectionParams() {
        return connectionParams;
    }

    public void setConnectionParams(String connectionParams) {
        this.connectionParams = connectionParams;
    }
}
