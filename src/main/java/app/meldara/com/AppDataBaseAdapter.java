/*
 * Wraps a SQLite database with two tables: BOOKMARKS (URL, title, favicon blob) and SETTINGS
 * (key/value text). The constructor only builds the DataBaseHelper, and db stays null until open()
 * runs, so open() must be called before any query or write. Each insert first looks up its key or
 * URL and deletes any matches. As long as rows are added only through these methods, each key or
 * URL keeps at most one row. close() releases the connection.
 */
package app.meldara.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class AppDataBaseAdapter {

    /**
     * Neither table has a UNIQUE constraint, so one row per URL or KEY depends entirely on the
     * delete-before-insert in insertBookmark and insertSetting.
     */
    static final String DATABASE_CREATE =  "create table BOOKMARKS( " +
            "ID integer primary key autoincrement," +
            "URL  text," +
            "TITLE text," +
            "FAVICON blob); ";
    static final String DATABASE_CREATE2 =  "create table SETTINGS( " +
            "ID integer primary key autoincrement," +
            "KEY  text," +
            "VALUE text); ";

    static final String DATABASE_NAME = "database.db";
    /**
     * Raising this number makes DataBaseHelper.onUpgrade drop and recreate both tables on existing
     * installs, losing every stored row.
     */
    static final int DATABASE_VERSION = 1;
    public static final int NAME_COLUMN = 1;


    // Variable to hold the database instance
    public  SQLiteDatabase db;
    // Database open/upgrade helper
    private DataBaseHelper dbHelper;
    private final Context context;

    public AppDataBaseAdapter(Context _context) {
        context = _context;
        dbHelper = new DataBaseHelper(context, DATABASE_NAME,
                null, DATABASE_VERSION);
    }

    public AppDataBaseAdapter open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public  SQLiteDatabase getDatabaseInstance() {
        return db;
    }

    public  void insertSetting(String key, String value)
    {

        //check if the key is already present, if so, delete it

        if(getSingleSetting(key) != null)
        {

            // Removes every row with this key, so calling insertSetting("theme","light") and then
            // insertSetting("theme","dark") leaves one row holding "dark".
            deleteSetting(key);

        }




        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("KEY", key);
        newValues.put("VALUE", value);


        // Insert the row into your table
        db.insert("SETTINGS", null, newValues);
    }


    public  void insertBookmark(String url, String title, byte[] favicon)
    {

        //check if the key is already present, if so, delete it

        if(getSingleBookmark(url) != null)
        {

            deleteBookmark(url);

        }




        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("URL", url);
        newValues.put("TITLE", title);
        newValues.put("FAVICON", favicon);




        // Insert the row into your table
        db.insert("BOOKMARKS", null, newValues);
    }




    public  int deleteSetting(String key)
    {
        String where="KEY=?";
        return db.delete("SETTINGS", where, new String[]{key});


    }


    public  int deleteBookmark(String url)
    {
        String where="URL=?";
        return db.delete("BOOKMARKS", where, new String[]{url});


    }


    public  String getSingleSetting(String key)
    {
        Cursor cursor = db.query("SETTINGS", null, " KEY=?", new String[]{key}, null, null, null);
        // Returns null when no row matches; if several rows did match, only the first row's VALUE
        // would be returned.
        if(cursor.getCount()<1) // name not Exists
        {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex("VALUE"));
        cursor.close();


        return result;
    }


    /**
     * Returns the stored TITLE, not the URL, or null if absent; insertBookmark uses only the null
     * check, to decide whether to delete first.
     */
    public  String getSingleBookmark(String url)
    {
        Cursor cursor = db.query("BOOKMARKS", null, " URL=?", new String[]{url}, null, null, null);
        if(cursor.getCount()<1) // name not Exists
        {
            cursor.close();
            return null;
        }
        cursor.moveToFirst();
        String result = cursor.getString(cursor.getColumnIndex("TITLE"));
        cursor.close();


        return result;
    }

    public  void updateEntry(String url,String title)
    {

        ContentValues updatedValues = new ContentValues();

        updatedValues.put("URL", url);
        updatedValues.put("TITLE", title);


        // Matches on the given URL and writes that same URL back, so only TITLE changes and
        // FAVICON is left as it was.
        String where = "URL = ?";
        db.update("BOOKMARKS",updatedValues, where, new String[]{url});
    }


}
