// Stands in for the maker's library class SdkDBHelper: an SQLiteOpenHelper that creates one table per @Table entity class it is given.
package com.kwinbon.projectlibrary.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SdkDBHelper extends SQLiteOpenHelper {
    private final Class<?>[] modelClasses;

    public SdkDBHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] modelClasses) {
        super(context, dbName, factory, version);
        this.modelClasses = modelClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> clazz : modelClasses) {
            TableUtils.createTable(db, clazz);
        }
    }

    /**
     * A new version drops and recreates the tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> clazz : modelClasses) {
            TableUtils.dropTable(db, clazz);
        }
        onCreate(db);
    }
}
