// Stand-in for org.litepal's crud.DataSupport (not served): the base class of stored models, a
// small object store on Android's SQLite with the calls the app makes.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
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
 * Base class of stored models. Each model class has one table, named after the class, with an
 * "id" primary key and one column per non-static, non-transient field of a simple type (String,
 * char, boolean and the numbers, primitive or boxed; fields of other types are not stored),
 * the model's superclasses up to this one included. The table is created when first used and
 * gains a column when the class gains a field. A model field named "id" mirrors the row id.
 * Conditions are LitePal-style: the SQL condition with ? placeholders, then its values, which
 * are always bound as arguments.
 */
public class DataSupport {

    private static final String TAG = "DataSupport";
    private static final String ID = "id";

    /** The row id once the object is stored, 0 before. Transient so Gson leaves it out. */
    private transient long mBaseObjId;

    /** Starts a query on the given conditions; find(Class) runs it. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Every stored object of the class, oldest first. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return find(modelClass, null);
    }

    /** Deletes the rows of the class's table that meet the conditions (all rows when none are given). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        synchronized (LitePal.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = prepareTable(db, modelClass);
            return db.delete(quote(table), whereClause(conditions), whereArgs(conditions));
        }
    }

    /**
     * Stores every object of the collection in one transaction: a new object gets a row, an
     * object stored before replaces its row (or gets it back under its id if the row was deleted).
     * The work is done before this returns; the executor's listen reports whether it succeeded.
     */
    public static <T extends DataSupport> SaveExecutor saveAllAsync(Collection<T> collection) {
        return new SaveExecutor(saveAll(collection));
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions) {
        synchronized (LitePal.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = prepareTable(db, modelClass);
            List<Field> fields = storedFields(modelClass);
            Field idField = idField(modelClass);
            List<T> result = new ArrayList<>();
            Cursor cursor = db.query(quote(table), null, whereClause(conditions), whereArgs(conditions),
                    null, null, ID + " ASC");
            try {
                while (cursor.moveToNext()) {
                    T model = newInstance(modelClass);
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                    if (model instanceof DataSupport) {
                        ((DataSupport) model).mBaseObjId = id;
                    }
                    if (idField != null) {
                        setNumber(model, idField, id);
                    }
                    for (Field field : fields) {
                        int column = cursor.getColumnIndex(field.getName());
                        if (column >= 0) {
                            readColumn(cursor, column, model, field);
                        }
                    }
                    result.add(model);
                }
            } finally {
                cursor.close();
            }
            return result;
        }
    }

    private static <T extends DataSupport> boolean saveAll(Collection<T> collection) {
        synchronized (LitePal.class) {
            SQLiteDatabase db = LitePal.getDatabase();
            List<DataSupport> models = new ArrayList<DataSupport>(collection);
            long[] ids = new long[models.size()];
            db.beginTransaction();
            try {
                for (int i = 0; i < models.size(); i++) {
                    ids[i] = models.get(i).insertRow(db);
                }
                db.setTransactionSuccessful();
            } catch (RuntimeException e) {
                Log.e(TAG, "saveAll failed", e);
                return false;
            } finally {
                db.endTransaction();
            }
            // Ids are handed out only once the transaction has held.
            for (int i = 0; i < models.size(); i++) {
                DataSupport model = models.get(i);
                model.mBaseObjId = ids[i];
                Field idField = idField(model.getClass());
                if (idField != null) {
                    setNumber(model, idField, ids[i]);
                }
            }
            return true;
        }
    }

    /** Writes this object's row and answers its id. */
    private long insertRow(SQLiteDatabase db) {
        Class<?> modelClass = getClass();
        String table = prepareTable(db, modelClass);
        ContentValues values = new ContentValues();
        if (mBaseObjId > 0) {
            values.put(ID, mBaseObjId);
        }
        for (Field field : storedFields(modelClass)) {
            putValue(values, quote(field.getName()), get(this, field));
        }
        long id = db.insertWithOnConflict(quote(table), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (id == -1) {
            throw new IllegalStateException("could not store a row in " + table);
        }
        return id;
    }

    /** Creates the class's table if needed, adds the columns it lacks, and answers its name. */
    private static String prepareTable(SQLiteDatabase db, Class<?> modelClass) {
        String table = modelClass.getSimpleName();
        List<Field> fields = storedFields(modelClass);
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(quote(table)).append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            create.append(", ").append(quote(field.getName())).append(' ').append(columnType(field.getType()));
        }
        db.execSQL(create.append(')').toString());

        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            int nameColumn = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameColumn).toLowerCase(Locale.ROOT));
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase(Locale.ROOT))) {
                db.execSQL("ALTER TABLE " + quote(table) + " ADD COLUMN " + quote(field.getName()) + ' '
                        + columnType(field.getType()));
            }
        }
        return table;
    }

    /** The stored fields, the class's own first, then its superclasses' up to DataSupport. */
    private static List<Field> storedFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        Set<String> names = new HashSet<>();
        names.add(ID);
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || columnType(field.getType()) == null
                        || !names.add(field.getName().toLowerCase(Locale.ROOT))) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The model's own "id" field if it has a whole-number one, else null. */
    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (ID.equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
                        && (type == long.class || type == Long.class || type == int.class || type == Integer.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    /** The SQLite column type of a simple field type, or null for types that are not stored. */
    private static String columnType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        if (type == boolean.class || type == Boolean.class || type == byte.class || type == Byte.class
                || type == short.class || type == Short.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Character) {
            values.put(key, value.toString());
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(key, ((Number) value).doubleValue());
        } else {
            values.put(key, ((Number) value).longValue());
        }
    }

    private static void readColumn(Cursor cursor, int column, Object model, Field field) {
        Class<?> type = field.getType();
        if (cursor.isNull(column)) {
            if (!type.isPrimitive()) {
                set(model, field, null);
            }
            return;
        }
        Object value;
        if (type == String.class) {
            value = cursor.getString(column);
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(column);
            if (text.isEmpty()) {
                return;
            }
            value = text.charAt(0);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getLong(column) != 0;
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getLong(column);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(column);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(column);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(column);
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(column);
        } else {
            value = cursor.getDouble(column);
        }
        set(model, field, value);
    }

    private static void setNumber(Object model, Field idField, long id) {
        Class<?> type = idField.getType();
        set(model, idField, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
    }

    private static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a no-argument constructor", e);
        }
    }

    private static Object get(Object model, Field field) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object model, Field field, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
