/*
 * Holds two MIME wildcard strings, one for images and one for video.
 */
package de.ralrenor.sardine.model;

public class ContentType {

    public static final String Phone = "image/*";
    public static final String Video = "video/*";

}
