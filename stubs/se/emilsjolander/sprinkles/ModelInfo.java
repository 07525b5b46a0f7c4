// Working replacement for the Sprinkles ORM (not on Maven Central): maps a Model class's
// annotated fields to columns.
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;
import se.emilsjolander.sprinkles.typeserializers.TypeSerializer;

/**
 * The @Column fields of a class and its superclasses, its @Key fields and its @AutoIncrement
 * field. String, int, long, boolean, double, float (and their boxes) are stored directly, other
 * types through the TypeSerializer registered for them.
 */
final class ModelInfo {

    private static final Map<Class<?>, ModelInfo> CACHE = new HashMap<>();

    final String table;
    final List<Field> columns = new ArrayList<>();
    final List<Field> keys = new ArrayList<>();
    Field autoIncrement;

    private ModelInfo(Class<?> clazz) {
        Table tableAnnotation = clazz.getAnnotation(Table.class);
        table = tableAnnotation == null ? null : tableAnnotation.value();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(Column.class) == null) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(field);
                if (field.getAnnotation(Key.class) != null) {
                    keys.add(field);
                }
                if (field.getAnnotation(AutoIncrement.class) != null) {
                    autoIncrement = field;
                }
            }
        }
    }

    static synchronized ModelInfo of(Class<?> clazz) {
        ModelInfo info = CACHE.get(clazz);
        if (info == null) {
            info = new ModelInfo(clazz);
            if (info.table == null) {
                throw new IllegalArgumentException(clazz.getName() + " has no @Table");
            }
            CACHE.put(clazz, info);
        }
        return info;
    }

    static String name(Field field) {
        return field.getAnnotation(Column.class).value();
    }

    static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            Object value = get(field, model);
            String name = name(field);
            TypeSerializer<Object> serializer = Sprinkles.serializerFor(field.getType());
            if (value == null) {
                values.putNull(name);
            } else if (serializer != null) {
                serializer.pack(value, values, name);
            } else if (value instanceof String) {
                values.put(name, (String) value);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(name, ((Number) value).longValue());
            } else {
                throw new IllegalArgumentException("No serializer registered for " + field.getType());
            }
        }
        return values;
    }

    /**
     * A value as bound in SQL: a query argument or a key in a where clause.
     */
    static String toSql(Object value) {
        if (value == null) {
            return null;
        }
        TypeSerializer<Object> serializer = Sprinkles.serializerFor(value.getClass());
        if (serializer != null) {
            return serializer.toSql(value);
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        return String.valueOf(value);
    }

    String keyWhere() {
        StringBuilder where = new StringBuilder();
        for (Field key : keys) {
            where.append(where.length() == 0 ? "" : " AND ").append(name(key)).append("=?");
        }
        return where.toString();
    }

    String[] keyArgs(Model model) {
        String[] args = new String[keys.size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = toSql(get(keys.get(i), model));
        }
        return args;
    }

    /**
     * Builds a model through its no-argument constructor and fills every column present in the
     * cursor's current row. A NULL leaves a primitive field at its default and sets others to null.
     */
    <T> T read(Class<T> clazz, Cursor cursor) {
        T model;
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            model = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
        for (Field field : columns) {
            String name = name(field);
            int index = cursor.getColumnIndex(name);
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            TypeSerializer<Object> serializer = Sprinkles.serializerFor(type);
            if (cursor.isNull(index)) {
                if (type.isPrimitive()) {
                    continue;
                }
                value = null;
            } else if (serializer != null) {
                value = serializer.unpack(cursor, name);
            } else if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else {
                throw new IllegalArgumentException("No serializer registered for " + type);
            }
            set(field, model, value);
        }
        return model;
    }
}
