/*
 * Holds the outcome of a directory listing: a success flag, the FileInfo items and a count that is
 * stored separately from the items.
 */
package com.talletia.ispace.dav.result;

import com.talletia.ispace.core.TaskInfo;
import com.talletia.ispace.model.FileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListResult extends TaskInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<FileInfo> items;
    private int count;
    private boolean success;

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<FileInfo> items) {
        this.items = items;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCount() {
        return count;
    }

    public boolean getSuccess() {
        return success;
    }

    public ArrayList<FileInfo> getItems() {
        // The cast assumes items is an ArrayList, as ListAction supplies; any other List type
        // would throw ClassCastException here.
        return (ArrayList<FileInfo>) items;
    }
}
