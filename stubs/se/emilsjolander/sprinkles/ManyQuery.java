// Working replacement for the Sprinkles ORM's ManyQuery (the library is not on Maven Central).
package se.emilsjolander.sprinkles;

/**
 * A query for any number of rows, run by get().
 */
public final class ManyQuery<T extends Model> {

    private final Class<T> clazz;
    private final String sql;
    private final String[] args;

    ManyQuery(Class<T> clazz, String sql, String[] args) {
        this.clazz = clazz;
        this.sql = sql;
        this.args = args;
    }

    /**
     * Runs the query now; the caller closes the returned list.
     */
    public CursorList<T> get() {
        return new CursorList<>(clazz, Sprinkles.getDatabase().rawQuery(sql, args));
    }
}
