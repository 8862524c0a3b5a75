/*
 * Shared constants; TRUE is the integer 1, for flags stored as numbers.
 */
package com.peldalin.datapipeline.common;

public class Constants {
    public static final Integer TRUE = 1;
}
