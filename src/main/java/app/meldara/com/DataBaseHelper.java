package app.meldara.com;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {

    public DataBaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        // Android calls onCreate on first open, and calls onUpgrade when the version passed here
        // is higher than the stored one.
        super(context, name, factory, version);
    }

    // Called when no database exists in disk and the helper class needs
    // to create a new one.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables are created in one onCreate call, so a fresh database always has BOOKMARKS
        // and SETTINGS together.
        db.execSQL(AppDataBaseAdapter.DATABASE_CREATE);
        db.execSQL(AppDataBaseAdapter.DATABASE_CREATE2);
    }

    // Called when there is a database version mismatch meaning that
    // the version of the database on disk needs to be upgraded to
    // the current version.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Log the version upgrade.
        Log.w("TaskDBAdapter", "Upgrading from version " +
                oldVersion + " to " +
                newVersion + ", which will destroy all old data");

        // Upgrade the existing database to conform to the new
        // version. Multiple previous versions can be handled by
        // comparing oldVersion and newVersion values.

        // The simplest case is to drop the old tables and create new ones.
        db.execSQL("DROP TABLE IF EXISTS BOOKMARKS");
        db.execSQL("DROP TABLE IF EXISTS SETTINGS");
        // Create new ones.
        onCreate(db);
    }

}
