// Working replacement for the Sprinkles ORM's ModelList (the library is not on Maven Central).
package se.emilsjolander.sprinkles;

import java.util.ArrayList;

/**
 * A list of models that can be deleted together.
 */
public class ModelList<T extends Model> extends ArrayList<T> {

    /**
     * Reads every row of the list; the CursorList stays open.
     */
    public static <T extends Model> ModelList<T> from(CursorList<T> cursorList) {
        ModelList<T> list = new ModelList<>();
        for (T model : cursorList) {
            list.add(model);
        }
        return list;
    }

    public void deleteAll() {
        for (T model : this) {
            model.delete();
        }
    }
}
