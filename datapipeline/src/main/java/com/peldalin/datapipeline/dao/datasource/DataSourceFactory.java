/*
 * Maps a DbType to its JDBC driver class and loads that class by name.
 */
package com.peldalin.datapipeline.dao.datasource;

import com.peldalin.datapipeline.common.enums.DbType;

public class DataSourceFactory {
    /**
     * Loads the JDBC driver class of a data source type.
     */
    public static Class<?> loadClass(DbType dbType) throws ClassNotFoundException {
        switch (dbType) {
            case MYSQL:
                return Class.forName("com.mysql.cj.jdbc.Driver");
            case POSTGRESQL:
                return Class.forName("org.postgresql.Driver");
            // H2 lands here, as would any constant added later; a null dbType makes the switch
            // throw NullPointerException, and a missing driver jar throws ClassNotFoundException.
            default:
                return Class.forName("org.h2.Driver");
        }
    }
}
