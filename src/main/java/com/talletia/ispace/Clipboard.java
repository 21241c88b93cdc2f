/*
 * Holds one process-wide clipboard for file operations: a pending OperationType, a target path and
 * a list of FileInfo items. Callers get it through getInstance, fill it with add or addAll, and
 * read it back with getItems, which hands out the live list rather than a copy.
 */
package com.talletia.ispace;

import com.talletia.ispace.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class Clipboard {

    private static Clipboard instance;
    private OperationType operation;


    private String targetPath;

    /**
     * Static, but reset by the constructor, which getInstance runs only once.
     */
    private static List<FileInfo> items;


    private Clipboard() {
        initItems();
    }

    public synchronized static Clipboard getInstance() {
        if (instance == null) {
            instance = new Clipboard();
        }

        return instance;
    }
    
    private void initItems(){
    	items = new ArrayList<FileInfo>();
    }

    public void setOperation(OperationType operation) {
        this.operation = operation;
    }

    public void add(FileInfo item) {
        items.add(item);
    }
    
    public void setTargetPath(String targetPath){
    	this.targetPath = targetPath;
    }

    public void addAll(ArrayList<FileInfo> arg0) {
        items.addAll(arg0);
    }

    /**
     * After this, a list obtained earlier from getItems is left empty and no longer belongs to the
     * clipboard.
     */
    public void clear() {
        items.clear();
        items = new ArrayList<FileInfo>();
    }

    public void remove(FileInfo item) {
        items.remove(item);
    }

    public OperationType getOperation() {
        return operation;
    }

    public boolean contains(FileInfo item) {
        return items.contains(item);
    }
    
    public String getTargetPath(){
    	return targetPath;
    }

    public ArrayList<FileInfo> getItems() {
        return (ArrayList<FileInfo>) items;
    }

}
