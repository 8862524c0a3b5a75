/*
 * Holds the outcome of a batch delete of task definitions: total, succeeded and failed counts,
 * plus the failure reasons.
 */
package com.peldalin.datapipeline.vo.taskDefine;

import java.util.List;

public class BatchDeleteTaskDefineVO {
    /**
     * Each count starts at zero and changes only through its setter. Nothing here computes the
     * counts or keeps totalNum equal to the other two.
     */
    private Integer totalNum = 0;
    private Integer sucessNum = 0;
    private Integer failureNum = 0;
    /**
     * Has no default, so it stays null until setFailureReason is called.
     */
    List<String> failureReason;

    public void setFailureNum(Integer failureNum) {
        this.failureNum = failureNum;
    }

    public Integer getFailureNum() {
        return failureNum;
    }

    public void setFailureReason(List<String> failureReason) {
        this.failureReason = failureReason;
    }

    public List<String> getFailureReason() {
        return failureReason;
    }

    public void setSucessNum(Integer sucessNum) {
        this.sucessNum = sucessNum;
    }

    public Integer getSucessNum() {
        return sucessNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public Integer getTotalNum() {
        return totalNum;
    }
}
