/*
 * Pairs a name with an Integer value, the same shape as SlowTaskCountDTO but holding a whole
 * number.
 */
package com.peldalin.datapipeline.dto.dataCount;

public class TaskTypeCountDTO {
    private String name;
    private Integer value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
