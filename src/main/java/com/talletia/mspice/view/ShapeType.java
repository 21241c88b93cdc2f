/*
 * Three shape kinds, each carrying a fixed int code from 0 to 2.
 */
package com.talletia.mspice.view;

public enum ShapeType {
    SIMPLE(0), DOUBLE(1), RECTANGLE(2);
    int value;
    ShapeType(int value){
        this.value = value;
    }
}
