/*
 * Serializable record of a task's path and name, each null until set.
 */
package com.talletia.ispace.core;

import java.io.Serializable;

public class TaskInfo implements Serializable {

    /**
     * Fixed so that serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 3503387344405119103L;
    
    private String path;
    
    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
}
