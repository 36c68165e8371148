// Stand-in for com.missbeer.packaginglibrary.util.FileUtil: creates the temporary picture file a photo is written to.
package com.missbeer.packaginglibrary.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * A new, empty, uniquely named .jpg in the app's external Pictures directory, or in its cache
     * directory when external storage is not available; null if no file can be made.
     */
    public static File createTmpFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            dir = context.getCacheDir();
        }
        try {
            return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
