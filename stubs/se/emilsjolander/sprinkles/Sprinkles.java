// Working replacement for the Sprinkles SQLite ORM (not on Maven Central): database set-up,
// versioned migrations and type serializers, on Android's SQLiteOpenHelper.
package se.emilsjolander.sprinkles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.sprinkles.typeserializers.TypeSerializer;

/**
 * One database per process. Migration i (in the order added) brings the database from version
 * initialVersion + i to initialVersion + i + 1, so a fresh database runs every migration and an
 * older one runs only those it has not seen. The database is opened on first use, after the
 * migrations have been added.
 */
public final class Sprinkles {

    private static Sprinkles instance;

    private final Context context;
    private final String databaseName;
    private final int initialVersion;
    private final List<Migration> migrations = new ArrayList<>();
    private final Map<Class<?>, TypeSerializer<?>> serializers = new LinkedHashMap<>();
    private SQLiteOpenHelper openHelper;

    private Sprinkles(Context context, String databaseName, int initialVersion) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.databaseName = databaseName;
        this.initialVersion = initialVersion;
    }

    public static synchronized Sprinkles init(Context context, String databaseName, int initialDatabaseVersion) {
        if (instance != null && instance.openHelper != null) {
            instance.openHelper.close();
        }
        instance = new Sprinkles(context, databaseName, initialDatabaseVersion);
        return instance;
    }

    public synchronized void addMigration(Migration migration) {
        migrations.add(migration);
    }

    public synchronized <T> void registerType(Class<T> clazz, TypeSerializer<T> serializer) {
        serializers.put(clazz, serializer);
    }

    static synchronized Sprinkles get() {
        if (instance == null) {
            throw new IllegalStateException("Sprinkles.init has not been called");
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        return get().open();
    }

    /**
     * The serializer registered for type, or for its nearest registered supertype; null if none.
     */
    @SuppressWarnings("unchecked")
    static synchronized TypeSerializer<Object> serializerFor(Class<?> type) {
        Map<Class<?>, TypeSerializer<?>> map = get().serializers;
        TypeSerializer<?> serializer = map.get(type);
        if (serializer == null) {
            for (Map.Entry<Class<?>, TypeSerializer<?>> entry : map.entrySet()) {
                if (entry.getKey().isAssignableFrom(type)) {
                    serializer = entry.getValue();
                    break;
                }
            }
        }
        return (TypeSerializer<Object>) serializer;
    }

    private synchronized SQLiteDatabase open() {
        if (openHelper == null) {
            int version = Math.max(1, initialVersion + migrations.size());
            openHelper = new SQLiteOpenHelper(context, databaseName, null, version) {
                @Override public void onCreate(SQLiteDatabase db) {
                    migrate(db, 0);
                }

                @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    migrate(db, Math.max(0, oldVersion - initialVersion));
                }
            };
        }
        // The helper reopens the database if it was closed since the last call.
        return openHelper.getWritableDatabase();
    }

    private void migrate(SQLiteDatabase db, int from) {
        for (int i = from; i < migrations.size(); i++) {
            migrations.get(i).onPreMigrate();
            migrations.get(i).doMigration(db);
        }
    }
}
