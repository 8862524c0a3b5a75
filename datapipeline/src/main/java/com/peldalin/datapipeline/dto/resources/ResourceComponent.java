/*
 * Base type whose subclasses count as non-directories unless they override isDirctory.
 */
package com.peldalin.datapipeline.dto.resources;

public abstract class ResourceComponent {
    public boolean isDirctory() {
        return false;
    }
}
