/*
 * Pairs a name with a Double value; both are reference types without defaults, so an unset one
 * stays null.
 */
package com.peldalin.datapipeline.dto.dataCount;

public class SlowTaskCountDTO {
    private String name;
    private Double value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
