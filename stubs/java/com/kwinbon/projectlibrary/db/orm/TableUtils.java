// Stands in for part of the maker's library ORM: reads @Table/@Column and creates or drops the tables (used by SdkDBHelper, SdkSDDBHelper, SdkDBDaoImpl).
package com.kwinbon.projectlibrary.db.orm;

import android.database.sqlite.SQLiteDatabase;

import com.kwinbon.projectlibrary.db.orm.annotation.Column;
import com.kwinbon.projectlibrary.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class TableUtils {
    /** Row id added to every table; entities have no annotated key. */
    public static final String ROW_ID = "_id";

    public static String getTableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getName() + " has no @Table");
        }
        return table.name();
    }

    /**
     * The @Column fields of the class and its superclasses, made accessible.
     */
    public static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getAnnotation(Column.class) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static String getColumnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    public static void createTable(SQLiteDatabase db, Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(getTableName(clazz)).append("\" (\"").append(ROW_ID)
                .append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : getColumnFields(clazz)) {
            sql.append(", \"").append(getColumnName(field)).append("\" ").append(sqlType(field.getType()));
        }
        sql.append(")");
        db.execSQL(sql.toString());
    }

    public static void dropTable(SQLiteDatabase db, Class<?> clazz) {
        db.execSQL("DROP TABLE IF EXISTS \"" + getTableName(clazz) + "\"");
    }
}
