/*
 * Lets the database layer store a model object in a TEXT column as JSON and read it back as the
 * fixed class given at construction, using one shared ObjectMapper. pack fills ContentValues for
 * writes, toSql renders a value for query text, and unpack parses the named column from a Cursor.
 */
package co.renmenex.taco.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.util.Jog;

import java.io.IOException;

import se.emilsjolander.sprinkles.typeserializers.SqlType;
import se.emilsjolander.sprinkles.typeserializers.TypeSerializer;

public class JsonObjectSerializer<Type> implements TypeSerializer<Type> {

    private static final String TAG = JsonObjectSerializer.class.getSimpleName();

    private final ObjectMapper mapper;
    private final Class<Type> clazz;

    public JsonObjectSerializer(ObjectMapper mapper, Class<Type> clazz) {
        this.mapper = mapper;
        this.clazz = clazz;
    }

    @Override
    public Type unpack(Cursor cursor, String name) {
        String jsonBlob = cursor.getString(cursor.getColumnIndexOrThrow(name));
        Type value = null;
        try {
            value = mapper.readValue(jsonBlob, clazz);
        } catch (IOException e) {
            Jog.e(TAG, "Error unpacking object", e);
        }
        return value;
    }

    @Override
    public void pack(Type o, ContentValues contentValues, String name) {
        try {
            String typeString = mapper.writeValueAsString(o);
            contentValues.put(name, typeString);
        } catch (JsonProcessingException e) {
            Jog.e(TAG, "Error serializing object into a string");
        }
    }

    @Override
    public String toSql(Type o) {
        try {
            return mapper.writeValueAsString(o);
        } catch (Throwable t) {
            Jog.e(TAG, "Error converting to sql", t);
            return "";
        }
    }

    @Override
    public SqlType getSqlType() {
        return SqlType.TEXT;
    }

}
