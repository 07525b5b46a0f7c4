// Working replacement for the Sprinkles ORM's Migration (the library is not on Maven Central).
package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

/**
 * One schema step, added with Sprinkles.addMigration. When the database is opened and this step
 * has not yet run on it (a fresh database runs all steps), onPreMigrate and then doMigration run
 * inside the open transaction; doMigration creates, alters or drops tables itself.
 */
public abstract class Migration {

    protected void onPreMigrate() {
    }

    protected abstract void doMigration(SQLiteDatabase db);
}
