// Working replacement for the Sprinkles ORM's Query (the library is not on Maven Central).
package se.emilsjolander.sprinkles;

/**
 * Raw SQL reads that return models. Each "?" in sql is bound to the next argument; models and
 * other registered types are bound as their serializer's toSql.
 */
public final class Query {

    private Query() {
    }

    public static <T extends Model> ManyQuery<T> many(Class<T> clazz, String sql, Object... args) {
        String[] sqlArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            sqlArgs[i] = ModelInfo.toSql(args[i]);
        }
        return new ManyQuery<>(clazz, sql, sqlArgs);
    }
}
