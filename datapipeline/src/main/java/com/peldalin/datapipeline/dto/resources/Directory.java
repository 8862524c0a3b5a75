/*
 * A resource component whose isDirctory always returns true.
 */
package com.peldalin.datapipeline.dto.resources;

public class Directory extends ResourceComponent{
    @Override
    public boolean isDirctory(){
        return true;
    }
}
