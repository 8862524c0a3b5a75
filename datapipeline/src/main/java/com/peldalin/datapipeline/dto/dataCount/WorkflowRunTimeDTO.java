/*
 * Holds a name with start and end times as primitive doubles, so unset times read as 0.0 rather
 * than null, unlike the boxed values of the other count objects.
 */
package com.peldalin.datapipeline.dto.dataCount;

public class WorkflowRunTimeDTO {
    private String name;
    private double startTime;
    private double endTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getStartTime() {
        return startTime;
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public double getEndTime() {
        return endTime;
    }

    public void setEndTime(double endTime) {
        this.endTime = endTime;
    }
}
