package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures read from picked content.
 */
public class BitmapUtils {

    /**
     * Decodes a picture from a file or content uri, closing the stream it opens on every path.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // A null stream becomes an IOException, so callers never get a null bitmap because the uri
        // could not be opened.
        if (in == null)
            throw new IOException("cannot open " + uri);
        try {
            // Returns null when the data is not a picture that BitmapFactory can decode.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}
