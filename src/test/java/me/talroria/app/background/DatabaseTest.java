package me.talroria.app.background;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import co.renmenex.taco.model.UserCreateOrLoginReply;

import me.talroria.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @Test
    public void theFirstStartCreatesTheTablesDropsStaleFeedStateAndCachesTheFeed() throws Throwable {
        AppHost.startServer();
        UserCreateOrLoginReply bob = AppHost.otherUser("bob");
        AppHost.client().createPost(bob.token, null, "hi from bob", null, null, null, null, null, null, false, null, null, null, null);
        UserCreateOrLoginReply alice = AppHost.signUp("alice", true);
        AppHost.client().followFriend(bob.user.id, alice.token);
        // Feed state an older version left behind, pointing into tables that don't exist.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("taco_settings", 0);
        prefs.edit().putString("feed_popular_cursor_params", "{}").putString("feed_cached_ids_for_popular", "[7]")
                .putLong("last_post_metadata_fetched_time", 1000).commit();
        AppHost.launch();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("super.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        AppHost.idleUntil(() -> count(db, "SELECT * FROM Posts WHERE post_text = 'hi from bob'") == 1);
        // The other two tables exist, empty.
        assertEquals(0, count(db, "SELECT * FROM PostIdToType") + count(db, "SELECT * FROM Notification"));
        assertNull(prefs.getString("feed_popular_cursor_params", null));
        assertNull(prefs.getString("feed_cached_ids_for_popular", null));
        assertEquals(0, prefs.getLong("last_post_metadata_fetched_time", -1));
    }

    private static int count(SQLiteDatabase db, String query) {
        try (Cursor cursor = db.rawQuery(query, null)) {
            return cursor.getCount();
        }
    }
}
