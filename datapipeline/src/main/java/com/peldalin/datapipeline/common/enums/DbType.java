/*
 * Supported database types, each with a numeric code and a lowercase description;
 * DataSourceFactory switches on it to load a JDBC driver.
 */
package com.peldalin.datapipeline.common.enums;

import com.baomidou.mybatisplus.annotation.EnumValue;

public enum DbType {
    MYSQL(0, "mysql"),
    POSTGRESQL(1, "postgresql"),
    H2(2, "h2");

    /**
     * MyBatis-Plus persists this code, not the constant name, so renumbering breaks stored rows.
     */
    @EnumValue
    private final int code;
    private final String desc;

    DbType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
