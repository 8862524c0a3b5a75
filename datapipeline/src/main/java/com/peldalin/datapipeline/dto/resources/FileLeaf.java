/*
 * A leaf resource component that adds no members to ResourceComponent.
 */
package com.peldalin.datapipeline.dto.resources;

public class FileLeaf extends ResourceComponent {
}
