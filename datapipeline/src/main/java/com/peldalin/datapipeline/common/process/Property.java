/*
 * One string name-value pair, with prop naming the entry and value holding its text.
 */
package com.peldalin.datapipeline.common.process;

public class Property {
    private String prop;
    private String value;

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
