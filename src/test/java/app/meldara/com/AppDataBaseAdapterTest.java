/*
 * Robolectric tests of AppDataBaseAdapter against a real SQLite database in the application
 * context: one checks that settings are replaced by key and bookmarks by URL, the other that a
 * version bump leaves both tables empty.
 */
package app.meldara.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDataBaseAdapterTest {

    @Test
    public void settingsAndBookmarksReplaceByKeyAndUrl() {
        AppDataBaseAdapter adapter = new AppDataBaseAdapter(RuntimeEnvironment.getApplication()).open();
        assertNull(adapter.getSingleSetting("policy"));
        // Two inserts under one key leave only the later value; the first delete then reports 1
        // row and a repeated delete 0.
        adapter.insertSetting("policy", "no");
        adapter.insertSetting("policy", "yes");
        assertEquals("yes", adapter.getSingleSetting("policy"));
        assertEquals(1, adapter.deleteSetting("policy"));
        assertEquals(0, adapter.deleteSetting("policy"));

        String url = "https://mysite.example/blog";
        assertNull(adapter.getSingleBookmark(url));
        adapter.insertBookmark(url, "Old", null);
        // A second insert for the same URL replaces the title, and updateEntry then renames it.
        adapter.insertBookmark(url, "Blog", new byte[]{1});
        assertEquals("Blog", adapter.getSingleBookmark(url));
        adapter.updateEntry(url, "New blog");
        assertEquals("New blog", adapter.getSingleBookmark(url));
        assertEquals(1, adapter.deleteBookmark(url));
        adapter.close();
    }

    @Test
    public void upgradeRecreatesBothTables() {
        Context context = RuntimeEnvironment.getApplication();
        AppDataBaseAdapter adapter = new AppDataBaseAdapter(context).open();
        adapter.insertSetting("policy", "accepted");
        adapter.close();
        // Opening the same file at DATABASE_VERSION + 1 runs the helper's upgrade path; the
        // setting stored just before has to be gone.
        SQLiteDatabase db = new DataBaseHelper(context, AppDataBaseAdapter.DATABASE_NAME, null,
                AppDataBaseAdapter.DATABASE_VERSION + 1).getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "SETTINGS"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "BOOKMARKS"));
        db.close();
    }
}
