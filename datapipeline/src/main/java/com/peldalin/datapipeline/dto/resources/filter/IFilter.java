/*
 * filter() takes no arguments, so each implementation holds its own input Resources.
 */
package com.peldalin.datapipeline.dto.resources.filter;

import com.peldalin.datapipeline.dao.entity.Resource;

import java.util.List;

public interface IFilter {
    List<Resource> filter();
}
