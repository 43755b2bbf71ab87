// Stand-in for LitePal's DataSupport (org.litepal.crud): a model class that extends it is stored in its own
// SQLite table (one column per field of a simple type, "id" as the row key); the statics query and change rows.
// Every value goes to SQLite as a bound parameter.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {

    /** 已保存的行id，0 表示还没有保存 */
    private long baseObjId;

    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<Class<?>, List<Field>>();
    private static final Set<Class<?>> CREATED = new HashSet<Class<?>>();

    // ---------------- 实例 ----------------

    public synchronized boolean save() {
        // In this stub save returns true or throws, because an SQL failure in execSQL is not
        // caught; LitePal's save catches the failure and returns false.
        SQLiteDatabase db = database(getClass());
        List<Field> fields = columns(getClass());
        List<Object> args = new ArrayList<Object>();
        StringBuilder sql = new StringBuilder();
        if (baseObjId > 0) {
            sql.append("UPDATE ").append(table(getClass())).append(" SET ");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName())).append(" = ?");
                args.add(read(fields.get(i), this));
            }
            sql.append(" WHERE id = ?");
            args.add(baseObjId);
            if (fields.isEmpty()) {
                return true;
            }
            db.execSQL(sql.toString(), args.toArray());
            return true;
        }
        sql.append("INSERT INTO ").append(table(getClass())).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName()));
            marks.append(i == 0 ? "?" : ", ?");
            args.add(read(fields.get(i), this));
        }
        if (fields.isEmpty()) {
            sql.append("id) VALUES (NULL)");
        } else {
            sql.append(") VALUES (").append(marks).append(")");
        }
        db.execSQL(sql.toString(), args.toArray());
        Cursor cursor = db.rawQuery("SELECT last_insert_rowid()", null);
        try {
            cursor.moveToFirst();
            setBaseObjId(cursor.getLong(0));
        } finally {
            cursor.close();
        }
        return true;
    }

    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    protected long getBaseObjId() {
        return baseObjId;
    }

    private void setBaseObjId(long id) {
        baseObjId = id;
        Field idField = idField(getClass());
        if (idField != null) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(this, (int) id);
                } else {
                    idField.set(this, id);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ---------------- 静态 ----------------

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, null);
        }
        StringBuilder in = new StringBuilder("id IN (");
        String[] args = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(ids[i]);
        }
        in.append(")");
        return query(modelClass, in.toString(), args, null);
    }

    public static int count(Class<?> modelClass) {
        return count(modelClass, null, null);
    }

    public static int delete(Class<?> modelClass, long id) {
        return database(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(table(modelClass), selection(conditions), selectionArgs(conditions));
    }

    /** values 的键是字段名 */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        if (values.size() == 0) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(table(modelClass)).append(" SET ");
        List<Object> args = new ArrayList<Object>();
        int i = 0;
        for (String key : values.keySet()) {
            sql.append(i++ == 0 ? "" : ", ").append(quote(key)).append(" = ?");
            Object value = values.get(key);
            args.add(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value);
        }
        String where = selection(conditions);
        if (where != null) {
            sql.append(" WHERE ").append(where);
            for (String arg : selectionArgs(conditions)) {
                args.add(arg);
            }
        }
        SQLiteDatabase db = database(modelClass);
        db.execSQL(sql.toString(), args.toArray());
        Cursor cursor = db.rawQuery("SELECT changes()", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public static synchronized <T extends DataSupport> void saveAll(Collection<T> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        SQLiteDatabase db = database(models.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : models) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---------------- 查询 ----------------

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy) {
        Cursor cursor = database(modelClass).query(table(modelClass), null, where, args, null, null, orderBy);
        List<T> result = new ArrayList<T>();
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> fields = columns(modelClass);
            int idIndex = cursor.getColumnIndex("id");
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        write(field, model, cursor, index);
                    }
                }
                ((DataSupport) (Object) model).setBaseObjId(cursor.getLong(idIndex));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't read " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    static int count(Class<?> modelClass, String where, String[] args) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(table(modelClass));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        Cursor cursor = database(modelClass).rawQuery(sql.toString(), args);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] selectionArgs(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return new String[0];
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    // ---------------- 表结构 ----------------

    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (CREATED) {
            if (!CREATED.contains(modelClass)) {
                createTable(db, modelClass);
            }
        }
        return db;
    }

    /** 建表，并给旧表补上模型新加的字段 */
    public static void createTable(SQLiteDatabase db, Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(modelClass))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(")").toString());
        Set<String> existing = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table(modelClass) + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : columns(modelClass)) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table(modelClass) + " ADD COLUMN " + quote(field.getName())
                        + ' ' + sqlType(field.getType()));
            }
        }
        synchronized (CREATED) {
            CREATED.add(modelClass);
        }
    }

    private static String table(Class<?> modelClass) {
        return quote(modelClass.getSimpleName());
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /** 存成列的字段：模型自己（及 DataSupport 以下父类）的非静态、非 transient、简单类型字段；"id" 字段对应行id */
    private static List<Field> columns(Class<?> modelClass) {
        synchronized (COLUMNS) {
            List<Field> fields = COLUMNS.get(modelClass);
            if (fields == null) {
                fields = new ArrayList<Field>();
                for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int mod = field.getModifiers();
                        if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                                || sqlType(field.getType()) == null || "id".equalsIgnoreCase(field.getName())) {
                            continue;
                        }
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                COLUMNS.put(modelClass, fields);
            }
            return fields;
        }
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Class<?> type = field.getType();
                if ("id".equalsIgnoreCase(field.getName()) && !Modifier.isStatic(field.getModifiers())
                        && (type == long.class || type == Long.class || type == int.class || type == Integer.class)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    private static Object read(Field field, Object model) {
        try {
            Object value = field.get(model);
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1 : 0;
            }
            if (value instanceof Date) {
                return ((Date) value).getTime();
            }
            if (value instanceof Character) {
                return String.valueOf(value);
            }
            return value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object model, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(model, cursor.getShort(index));
        } else if (type == byte.class || type == Byte.class) {
            field.set(model, (byte) cursor.getInt(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        } else if (type == double.class || type == Double.class) {
            field.set(model, cursor.getDouble(index));
        } else if (type == Date.class) {
            field.set(model, new Date(cursor.getLong(index)));
        } else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            if (!s.isEmpty()) {
                field.set(model, s.charAt(0));
            }
        } else {
            field.set(model, cursor.getString(index));
        }
    }
}
