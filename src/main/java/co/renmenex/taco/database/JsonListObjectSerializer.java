/*
 * Stores values in a TEXT column as JSON and reads them back with a TypeReference chosen by column
 * name, so a generic List column can come back with a concrete element type. pack and toSql write
 * the value with the ObjectMapper. unpack reads the column string and parses it with the reference
 * mapped to that column.
 */
package co.renmenex.taco.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.seltefen.urchin.util.Jog;

import java.io.IOException;
import java.util.Map;

import se.emilsjolander.sprinkles.typeserializers.SqlType;
import se.emilsjolander.sprinkles.typeserializers.TypeSerializer;

public class JsonListObjectSerializer<Type> implements TypeSerializer<Type> {

    private static final String TAG = JsonListObjectSerializer.class.getSimpleName();

    private final ObjectMapper mapper;
    private final Class<Type> clazz;
    /**
     * Maps a column name to the type that column is parsed into; for example, text_parts maps to
     * ArrayList<TextPart>.
     */
    private final Map<String, TypeReference> readMappings;

    public JsonListObjectSerializer(ObjectMapper mapper, Class<Type> clazz, Map<String, TypeReference> readMappings) {
        this.mapper = mapper;
        this.clazz = clazz;
        this.readMappings = readMappings;
    }

    @Override
    public Type unpack(Cursor cursor, String name) {
        String jsonBlob = cursor.getString(cursor.getColumnIndexOrThrow(name));
        Type value = null;
        try {
            TypeReference chosenReference = null;
            boolean found = false;
            for (String key : readMappings.keySet()) {
                if(key.equals(name)) {
                    chosenReference = readMappings.get(key);
                    found = true;
                    break;
                }
            }

            // A column with no entry raises IllegalStateException, which is not an IOException and
            // so is not caught here and escapes unpack.
            if(!found) {
                throw new IllegalStateException("name not in mappings");
            }
            value = mapper.readValue(jsonBlob, chosenReference);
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
