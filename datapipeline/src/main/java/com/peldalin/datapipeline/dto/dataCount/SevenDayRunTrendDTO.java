/*
 * Groups time labels with named value series; nothing here checks that each series has one value
 * per label.
 */
package com.peldalin.datapipeline.dto.dataCount;

import java.util.List;

public class SevenDayRunTrendDTO {
    private List<String> times;
    private List<SevenDayFlowRunTrendDTO> data;

    public List<String> getTimes() {
        return times;
    }

    public void setTimes(List<String> times) {
        this.times = times;
    }

    public List<SevenDayFlowRunTrendDTO> getData() {
        return data;
    }

    public void setData(List<SevenDayFlowRunTrendDTO> data) {
        this.data = data;
    }
}
