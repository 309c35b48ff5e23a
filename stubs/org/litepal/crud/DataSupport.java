/*
 * Stand-in for LitePal's DataSupport (1.x API): a small store on Android SQLite. Each model class
 * gets one table, named after the class, with an id and one column per String, boolean, int or
 * long field (static and transient fields are left out). Values always go in as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Keeps every model in one SQLite file with the fixed name litepal.db. It creates a model's table
 * on that model's first use and never alters it afterwards, so a field added to a class that
 * already has a table gets no column. LitePal instead takes the database name, version and mapped
 * classes from litepal.xml, and upgrades tables when the version rises. Unlike LitePal's saves,
 * saveAll here leaves each model's id unset after the insert.
 */
public class DataSupport {

    public static SQLiteDatabase database;
    public static Context databaseContext;
    public static final Set<Class<?>> tables = new HashSet<>();

    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (database == null || databaseContext != context) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            databaseContext = context;
            tables.clear();
        }
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                sql.append(", ").append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    public static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0
                        && (type == String.class || type == boolean.class || type == int.class || type == long.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static <T> List<T> find(Class<T> modelClass, String where, String[] args) {
        List<T> rows = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T row = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int column = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(row, cursor.getString(column));
                    } else if (type == boolean.class) {
                        field.setBoolean(row, cursor.getInt(column) != 0);
                    } else if (type == int.class) {
                        field.setInt(row, cursor.getInt(column));
                    } else {
                        field.setLong(row, cursor.getLong(column));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        return database(modelClass).update(table(modelClass), values, where,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null);
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> models) {
        for (T model : models) {
            ContentValues values = new ContentValues();
            try {
                for (Field field : fields(model.getClass())) {
                    Object value = field.get(model);
                    if (value instanceof Boolean) {
                        values.put(field.getName(), (Boolean) value);
                    } else if (value instanceof Number) {
                        values.put(field.getName(), ((Number) value).longValue());
                    } else {
                        values.put(field.getName(), (String) value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            database(model.getClass()).insert(table(model.getClass()), null, values);
        }
    }
}
