/*
 * Declares an empty public class with no fields or methods.
 */
package com.talletia.mspice.adapter;

public class EmptyMarker {
}
