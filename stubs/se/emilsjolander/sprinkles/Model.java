// Working replacement for the Sprinkles ORM's Model (the library is not on Maven Central).
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of a class stored as a row of its @Table. Fields marked @Column, including inherited ones,
 * are the row's columns and the @Key fields identify the row.
 */
public abstract class Model {

    /**
     * Inserts the row, replacing any row with the same key. An @AutoIncrement key still at 0 is
     * left to the database, and the generated id is written back to the field.
     */
    public boolean save() {
        ModelInfo info = ModelInfo.of(getClass());
        ContentValues values = info.values(this);
        Object generated = info.autoIncrement == null ? null : ModelInfo.get(info.autoIncrement, this);
        boolean generate = generated instanceof Number && ((Number) generated).longValue() == 0;
        if (generate) {
            values.remove(ModelInfo.name(info.autoIncrement));
        }
        long id = Sprinkles.getDatabase().insertWithOnConflict(info.table, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        if (id == -1) {
            return false;
        }
        if (generate) {
            Class<?> type = info.autoIncrement.getType();
            ModelInfo.set(info.autoIncrement, this,
                    type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
        }
        return true;
    }

    /**
     * Deletes the row with this model's key values.
     */
    public void delete() {
        ModelInfo info = ModelInfo.of(getClass());
        Sprinkles.getDatabase().delete(info.table, info.keyWhere(), info.keyArgs(this));
    }
}
