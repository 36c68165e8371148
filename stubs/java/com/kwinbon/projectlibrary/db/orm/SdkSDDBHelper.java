// Stands in for the maker's library class SdkSDDBHelper: like SdkDBHelper, but the database file lives in the given directory.
package com.kwinbon.projectlibrary.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class SdkSDDBHelper extends SdkDBHelper {

    public SdkSDDBHelper(Context context, String dirPath, String dbName, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] modelClasses) {
        super(context, pathIn(dirPath, dbName), factory, version, modelClasses);
    }

    /**
     * Absolute path of the file (SQLiteOpenHelper takes a name starting with '/' as a path).
     */
    private static String pathIn(String dirPath, String dbName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, dbName).getAbsolutePath();
    }
}
