// Stands in for the maker's library class SdkFileUtil: database directory, bitmap and file-size helpers.
package com.kwinbon.projectlibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SdkFileUtil {
    /**
     * Directory for the database copy on external storage (the app's external files dir "db"),
     * falling back to internal storage when there is none.
     */
    public static String getDbDownloadDir(Context context) {
        File dir = context.getExternalFilesDir("db");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "db");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * JPEG bytes of the bitmap in Base64 (no line breaks); null for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The picture in the file, or null when it cannot be read (decoded from a stream: decodeFile's descriptor
     * handling does not run on the JVM the tests use).
     */
    public static Bitmap getBitmapFile(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Size of the file in bytes, 0 if it does not exist.
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
