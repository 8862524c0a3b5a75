/*
 * Two constants, ON_LINE and OFF_LINE, with ordinals 0 and 1.
 */
package com.peldalin.datapipeline.enums;

public enum StatusOperateType {
    ON_LINE,
    OFF_LINE
}
