/*
 * Declares the Resource type with no fields or methods.
 */
package com.peldalin.datapipeline.dao.entity;

public class Resource {
}
