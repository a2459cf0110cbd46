/*
 * Stands in for LitePal's DataSupport: a bean that extends it is kept in the app's SQLite
 * database (litepal.db), in a table named after its class with one column per field that is
 * neither static nor transient (String, int, long, boolean, float or double). A saved object
 * carries its row id; saving it again updates that row.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePalApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataSupport {

    private static final Map<Class<?>, String> COLUMN_TYPES = new HashMap<>();

    static {
        COLUMN_TYPES.put(String.class, "TEXT");
        COLUMN_TYPES.put(int.class, "INTEGER");
        COLUMN_TYPES.put(long.class, "INTEGER");
        COLUMN_TYPES.put(boolean.class, "INTEGER");
        COLUMN_TYPES.put(float.class, "REAL");
        COLUMN_TYPES.put(double.class, "REAL");
    }

    private static Context openedFor;
    private static SQLiteOpenHelper helper;

    /**
     * Row id, 0 while the object is not stored. Transient, so Gson leaves it out of JSON.
     */
    private transient long id;

    /**
     * Inserts the object, or updates its row when it was read or saved before.
     */
    public void saveFast() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id > 0) {
            db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
        } else {
            id = db.insert(getClass().getSimpleName(), null, values);
        }
    }

    /**
     * Deletes the object's row; returns the number of rows deleted.
     */
    public int delete() {
        if (id <= 0) {
            return 0;
        }
        int rows = database(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(id)});
        id = 0;
        return rows;
    }

    /**
     * No where conditions are taken here, while LitePal's deleteAll also accepts them.
     */
    public static int deleteAll(Class<?> modelClass) {
        return database(modelClass).delete(modelClass.getSimpleName(), "1", null);
    }

    /**
     * All rows of the class's table, in the order they were inserted.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null);
    }

    /**
     * The first row inserted, or null when the table is empty.
     */
    public static <T> T findFirst(Class<T> modelClass) {
        List<T> rows = find(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Saves every object of the collection in one transaction.
     */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = database(collection.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.saveFast();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        List<Field> columns = columns(modelClass);
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, null, null,
                null, null, "id", limit);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                ((DataSupport) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                for (Field field : columns) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(model, cursor.getString(index));
                    } else if (type == int.class) {
                        field.setInt(model, cursor.getInt(index));
                    } else if (type == long.class) {
                        field.setLong(model, cursor.getLong(index));
                    } else if (type == boolean.class) {
                        field.setBoolean(model, cursor.getInt(index) != 0);
                    } else if (type == float.class) {
                        field.setFloat(model, cursor.getFloat(index));
                    } else {
                        field.setDouble(model, cursor.getDouble(index));
                    }
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    /**
     * The stored fields of the class and of its superclasses below DataSupport.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only these six types become columns, while LitePal also maps types such as
                // java.util.Date, and associated models.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.isSynthetic() && COLUMN_TYPES.containsKey(field.getType())) {
                    field.setAccessible(true);
                    columns.add(field);
                }
            }
        }
        return columns;
    }

    /**
     * Opens the database of the context given to LitePalApplication.initialize and makes sure
     * the class's table exists.
     */
    private static SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || openedFor != context) {
            if (helper != null) {
                helper.close();
            }
            openedFor = context;
            // The name litepal.db and version 1 are fixed here, and onUpgrade does nothing, while
            // LitePal reads the name, version and mapped classes from litepal.xml. A table made
            // earlier keeps its columns, so a field added to the class later gets no column.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"")
                .append(modelClass.getSimpleName())
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", \"").append(field.getName()).append("\" ")
                    .append(COLUMN_TYPES.get(field.getType()));
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
