// Stands in for the maker's library class SdkDBDaoImpl: insert, query and delete @Table entities with android.database.sqlite, values as parameters.
package com.kwinbon.projectlibrary.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.kwinbon.projectlibrary.db.orm.TableUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SdkDBDaoImpl<T> {
    private final SQLiteOpenHelper dbHelper;
    private final Class<T> clazz;
    private final String tableName;
    private final List<Field> fields;
    private SQLiteDatabase db;
    private boolean inTransaction;

    public SdkDBDaoImpl(SQLiteOpenHelper dbHelper, Class<T> clazz) {
        this.dbHelper = dbHelper;
        this.clazz = clazz;
        this.tableName = TableUtils.getTableName(clazz);
        this.fields = TableUtils.getColumnFields(clazz);
    }

    /**
     * Opens the database for writing, optionally inside a transaction that closeDatabase commits.
     */
    public void startWritableDatabase(boolean transaction) {
        db = dbHelper.getWritableDatabase();
        if (transaction && !inTransaction) {
            db.beginTransaction();
            inTransaction = true;
        }
    }

    public void startReadableDatabase() {
        db = dbHelper.getReadableDatabase();
    }

    /**
     * Commits an open transaction and closes the database; harmless when nothing is open.
     */
    public void closeDatabase() {
        if (db != null && db.isOpen()) {
            if (inTransaction) {
                db.setTransactionSuccessful();
                db.endTransaction();
            }
            db.close();
        }
        inTransaction = false;
        db = null;
        dbHelper.close();
    }

    private SQLiteDatabase database() {
        if (db == null || !db.isOpen()) {
            db = dbHelper.getWritableDatabase();
        }
        return db;
    }

    public long insert(T entity) {
        return database().insert(tableName, null, toValues(entity));
    }

    /**
     * Every row of the entity's table.
     */
    public List<T> queryList() {
        Cursor cursor = database().query(tableName, null, null, null, null, null, null);
        return readAll(cursor, clazz);
    }

    public List<T> rawQuery(String sql, String[] selectionArgs, Class<T> clazz) {
        Cursor cursor = database().rawQuery(sql, selectionArgs);
        return readAll(cursor, clazz);
    }

    /**
     * Whether the query returns at least one row.
     */
    public boolean isExist(String sql, String[] selectionArgs) {
        Cursor cursor = database().rawQuery(sql, selectionArgs);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public void execSql(String sql, Object[] bindArgs) {
        if (bindArgs == null) {
            database().execSQL(sql);
        } else {
            database().execSQL(sql, bindArgs);
        }
    }

    /**
     * Deletes the rows whose id column equals the id.
     */
    public int delete(int id) {
        return delete(String.valueOf(id));
    }

    /**
     * Deletes the rows whose id column equals the id.
     */
    public int delete(String id) {
        return delete("id=?", new String[]{id});
    }

    public int delete(String whereClause, String[] whereArgs) {
        return database().delete(tableName, whereClause, whereArgs);
    }

    public int deleteAll() {
        return database().delete(tableName, null, null);
    }

    private ContentValues toValues(T entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                String column = TableUtils.getColumnName(field);
                Object value = field.get(entity);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value instanceof Integer) {
                    values.put(column, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(column, (Long) value);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double) {
                    values.put(column, (Double) value);
                } else if (value instanceof Float) {
                    values.put(column, (Float) value);
                } else if (value instanceof Short) {
                    values.put(column, (Short) value);
                } else if (value instanceof Byte) {
                    values.put(column, (Byte) value);
                } else if (value instanceof byte[]) {
                    values.put(column, (byte[]) value);
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private List<T> readAll(Cursor cursor, Class<T> type) {
        List<T> list = new ArrayList<>();
        try {
            List<Field> typeFields = type == clazz ? fields : TableUtils.getColumnFields(type);
            while (cursor.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : typeFields) {
                    int index = cursor.getColumnIndex(TableUtils.getColumnName(field));
                    if (index >= 0) {
                        setField(item, field, cursor, index);
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void setField(Object item, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        boolean isNull = cursor.isNull(index);
        if (type == int.class) {
            field.setInt(item, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(item, cursor.getLong(index));
        } else if (type == boolean.class) {
            field.setBoolean(item, cursor.getInt(index) != 0);
        } else if (type == double.class) {
            field.setDouble(item, cursor.getDouble(index));
        } else if (type == float.class) {
            field.setFloat(item, cursor.getFloat(index));
        } else if (type == short.class) {
            field.setShort(item, cursor.getShort(index));
        } else if (type == byte.class) {
            field.setByte(item, (byte) cursor.getInt(index));
        } else if (isNull) {
            field.set(item, null);
        } else if (type == String.class) {
            field.set(item, cursor.getString(index));
        } else if (type == Integer.class) {
            field.set(item, cursor.getInt(index));
        } else if (type == Long.class) {
            field.set(item, cursor.getLong(index));
        } else if (type == Boolean.class) {
            field.set(item, cursor.getInt(index) != 0);
        } else if (type == Double.class) {
            field.set(item, cursor.getDouble(index));
        } else if (type == Float.class) {
            field.set(item, cursor.getFloat(index));
        } else if (type == Short.class) {
            field.set(item, cursor.getShort(index));
        } else if (type == Byte.class) {
            field.set(item, (byte) cursor.getInt(index));
        } else if (type == byte[].class) {
            field.set(item, cursor.getBlob(index));
        }
    }
}
