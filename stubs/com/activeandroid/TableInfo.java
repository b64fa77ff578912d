// Stand-in for com.activeandroid.TableInfo (ActiveAndroid ORM, not served): the table of one Model class,
// read from its @Table and @Column annotations, with the conversions between fields and rows. Besides the
// annotated columns every table has "Id INTEGER PRIMARY KEY AUTOINCREMENT", the row's ORM id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TableInfo {

    static final String ID_COLUMN = "Id";

    private final Class<? extends Model> mType;
    private final String mTableName;
    private final Map<String, Field> mColumns = new LinkedHashMap<>();

    TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        // A class without @Table throws here; ActiveAndroid instead names the table after the
        // class's simple name.
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table annotation");
        }
        mType = type;
        mTableName = table.name();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                sqlType(field.getType(), field);
                field.setAccessible(true);
                if (!mColumns.containsKey(column.name())) {
                    mColumns.put(column.name(), field);
                }
            }
        }
    }

    public String getTableName() {
        return mTableName;
    }

    String createTableSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(mTableName)
                .append("\" (\"").append(ID_COLUMN).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : mColumns.entrySet()) {
            sql.append(", \"").append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType(), column.getValue()));
        }
        return sql.append(")").toString();
    }

    private static String sqlType(Class<?> type, Field field) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class || type == short.class || type == Short.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        // Any other field type is rejected here; ActiveAndroid also stores enums by name, dates
        // through its type serializers and Model references by their id.
        throw new IllegalArgumentException("unsupported @Column type " + type.getName() + " of " + field);
    }

    /** The annotated fields of the model as column values (the Id is not among them). */
    ContentValues toContentValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> column : mColumns.entrySet()) {
                String name = column.getKey();
                Object value = column.getValue().get(model);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** A new model (through its no-argument constructor) filled from the cursor's current row. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T fromCursor(Cursor cursor) {
        try {
            java.lang.reflect.Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
            constructor.setAccessible(true);
            // Every row read here builds a fresh instance; ActiveAndroid first looks in its entity
            // cache and reuses the instance it already holds for that type and Id.
            Model model = constructor.newInstance();
            int idIndex = cursor.getColumnIndex(ID_COLUMN);
            if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                model.setRowId(cursor.getLong(idIndex));
            }
            for (Map.Entry<String, Field> column : mColumns.entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                if (index < 0) {
                    continue;
                }
                Field field = column.getValue();
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getLong(index) != 0);
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                }
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read a " + mType.getName() + " row", e);
        }
    }
}
