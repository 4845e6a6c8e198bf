// Stand-in for org.litepal's LitePal (not served): the entry point of the small object store in
// org.litepal.crud. It keeps the application context and opens or deletes the SQLite database.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the object store's database, "redpig.db", on first use and deletes it on request. The App
 * calls initialize once; every store operation holds this class's lock, so deleting the database
 * from a worker thread never cuts into a running query.
 */
public class LitePal {

    private static final String DB_NAME = "redpig.db";

    private static Context sContext;
    private static SQLiteDatabase sDatabase;

    /** Remembers the application context; a repeated call (a new Application) drops the old database handle. */
    public static synchronized void initialize(Context context) {
        closeDatabase();
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Closes the database if it is the open one and deletes its file. A name without ".db" gets
     * it added. Answers whether a file was deleted.
     */
    public static synchronized boolean deleteDatabase(String dbName) {
        String name = dbName.endsWith(".db") ? dbName : dbName + ".db";
        if (DB_NAME.equalsIgnoreCase(name)) {
            closeDatabase();
        }
        return requireContext().deleteDatabase(name);
    }

    /**
     * The open database, opened (and created) on first use. For org.litepal.crud.DataSupport,
     * which calls it while holding this class's lock.
     */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = requireContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }

    private static void closeDatabase() {
        if (sDatabase != null) {
            sDatabase.close();
            sDatabase = null;
        }
    }

    private static Context requireContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return sContext;
    }
}
