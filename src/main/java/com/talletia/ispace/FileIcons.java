/*
 * Sorts file names into six categories by lowercase extension and gives each category its icon and
 * display string through parallel arrays indexed like TYPES. getCategory returns null for a name
 * without an extension and "other" for an unlisted one. indexOf maps both, and any unknown type
 * name, to the last index, so icons and names treat them alike. open starts a viewer for a local
 * path.
 */
package com.talletia.ispace;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.zhejiang.mobile.R;

/**
 * File categories by extension, their names and icons, and opening a downloaded file.
 */
public class FileIcons {
    /**
     * The six category pages, in the order of CategoryListTask's lists. The CATEGORY_ names are
     * the same values, the first five in turn; every other name is the sixth.
     */
    public static final String FIRST_TYPE = "video";
    public static final String SECOND_TYPE = "music";
    public static final String THIRD_TYPE = "photo";
    public static final String FOURTH_TYPE = "txt";
    public static final String FIFTH_TYPE = "app";
    public static final String SIXTH_TYPE = "other";

    public static final String CATEGORY_NAME = FIRST_TYPE;
    public static final String CATEGORY_SIZE = SECOND_TYPE;
    public static final String CATEGORY_TIME = THIRD_TYPE;
    public static final String CATEGORY_TYPE = FOURTH_TYPE;
    public static final String CATEGORY_OWNER = FIFTH_TYPE;

    /**
     * Row i lists the extensions of TYPES[i]; there are five rows, so "other" is reached only by
     * fallback.
     */
    private static final String[][] EXTENSIONS = {
            {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rm", "rmvb", "mpg", "mpeg", "m4v"},
            {"mp3", "wav", "wma", "aac", "flac", "ogg", "m4a", "amr", "ape", "mid"},
            {"jpg", "jpeg", "png", "gif", "bmp", "webp"},
            {"txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "rtf", "csv", "xml", "htm", "html", "log"},
            {"apk", "exe", "msi"}};

    private static final String[] TYPES = {FIRST_TYPE, SECOND_TYPE, THIRD_TYPE, FOURTH_TYPE, FIFTH_TYPE, SIXTH_TYPE};

    /**
     * ICONS and NAMES follow TYPES by index; a new category needs an entry at the same place in
     * each array and, if it is matched by extension, a row in EXTENSIONS.
     */
    private static final int[] ICONS = {R.drawable.file_icon_video, R.drawable.file_icon_music,
            R.drawable.file_icon_photo, R.drawable.file_icon_txt, R.drawable.file_icon_app,
            R.drawable.file_icon_other};

    private static final int[] NAMES = {R.string.file_type_video, R.string.file_type_music,
            R.string.file_type_photo, R.string.file_type_txt, R.string.file_type_app,
            R.string.file_type_other};

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // A dot before the last slash belongs to a directory, so "a.b/readme" has no extension.
        if (dot < 0 || dot < fileName.lastIndexOf('/')) {
            return null;
        }
        // Lowercased, so "IMG.JPG" matches "jpg" and is a photo.
        return fileName.substring(dot + 1).toLowerCase();
    }

    /**
     * The category of a name or path by its extension; null when it has none.
     */
    public static String getCategory(String fileName) {
        String ext = extension(fileName);
        if (ext == null) {
            return null;
        }
        for (int i = 0; i < EXTENSIONS.length; i++) {
            for (String e : EXTENSIONS[i]) {
                if (e.equals(ext)) {
                    return TYPES[i];
                }
            }
        }
        return SIXTH_TYPE;
    }

    private static int indexOf(String typeName) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(typeName)) {
                return i;
            }
        }
        // Example: iconFor("README") gets category null, which lands here and gives
        // file_icon_other.
        return TYPES.length - 1;
    }

    public static int iconFor(String fileName) {
        return ICONS[indexOf(getCategory(fileName))];
    }

    public static int getIconRes(String fileName) {
        return iconFor(fileName);
    }

    public static int getIconRes(Context context, String typeName) {
        return ICONS[indexOf(typeName)];
    }

    public static String getDisplayName(Context context, String typeName) {
        return context.getString(NAMES[indexOf(typeName)]);
    }

    /**
     * Shows the file with an app that views its MIME type.
     */
    public static void open(String localPath, Context context) {
        String ext = extension(localPath);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse("file://" + localPath), type == null ? "*/*" : type);
        // Needed when context is not an activity; if no app can view the type, startActivity
        // throws ActivityNotFoundException, which is not caught here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
