/*
 * Resolves a uri to a filesystem path. File uris give their path directly; other uris are looked
 * up in the DATA column through the content resolver.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File paths behind picked content.
 */
public class UriUtils {

    /** The file path of a file: or content: uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null)
            return null;
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // A null cursor, an empty result or a null column value each give null, and the finally
        // block closes the cursor on every path.
        if (cursor == null)
            return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
