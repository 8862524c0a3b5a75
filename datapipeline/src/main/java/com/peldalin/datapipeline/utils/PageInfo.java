/*
 * Holds one page of results for a response: the page number and size that were asked for, the
 * total number of matching rows, and the rows of this page.
 */
package com.peldalin.datapipeline.utils;

import java.util.List;

/**
 * One page of a list: the page asked for, the total count and the page's rows.
 */
public class PageInfo<T> {
    private Integer pageNo;
    private Integer pageSize;
    /**
     * Starts at zero, so a page whose count is never set reports no rows rather than null.
     */
    private Integer totalCount = 0;
    private List<T> lists;

    /**
     * The rows and the total are filled in later through the setters, as WorkspaceService does
     * after running its query.
     */
    public PageInfo(Integer pageNo, Integer pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getLists() {
        return lists;
    }

    public void setLists(List<T> lists) {
        this.lists = lists;
    }
}
