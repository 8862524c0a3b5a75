/*
 * visit() takes no arguments and returns a ResourceComponent built from the implementation's own
 * state.
 */
package com.peldalin.datapipeline.dto.resources.visitor;

import com.peldalin.datapipeline.dto.resources.ResourceComponent;

public interface Visitor {
    ResourceComponent visit();
}
