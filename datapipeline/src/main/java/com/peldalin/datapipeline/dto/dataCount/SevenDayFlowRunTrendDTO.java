/*
 * Holds one named series of Double values; SevenDayRunTrendDTO keeps a list of these beside its
 * list of time labels.
 */
package com.peldalin.datapipeline.dto.dataCount;

import java.util.List;

public class SevenDayFlowRunTrendDTO {
    private String name;
    private List<Double> values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Double> getValues() {
        return values;
    }

    public void setValues(List<Double> values) {
        this.values = values;
    }
}
