// Working replacement for the Sprinkles ORM's TypeSerializer (the library is not on Maven Central).
package se.emilsjolander.sprinkles.typeserializers;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Converts a field type that SQLite cannot store directly. Registered through
 * Sprinkles.registerType; Model.save() calls pack, loading calls unpack, and key values and
 * query arguments are bound as toSql.
 */
public interface TypeSerializer<T> {

    T unpack(Cursor cursor, String name);

    void pack(T object, ContentValues contentValues, String name);

    String toSql(T object);

    SqlType getSqlType();
}
