// Stands in for Room's InvalidationTracker: reads and clears the table-modification log of its database
// (TaskRunnable kind 8), then tells its observers.
package invalidation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import collection.ObserverSet;
import androidx.sqlite.db.SimpleSQLiteQuery;
import sqlite.DatabaseTransaction;

public class InvalidationHolder {
    public final Database database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    public final ObserverSet observers = new ObserverSet();
    public SQLiteStatement cleanupStatement;

    public InvalidationHolder(Database database) {
        this.database = database;
    }

    // Creates the log table and its cleanup statement on first use.
    public synchronized boolean isInitialized() {
        SQLiteDatabase db = database.openHelper.getWritableDatabase();
        if (cleanupStatement == null) {
            db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
        }
        return db.isOpen();
    }

    // Room's RoomDatabase: its open helper, the lock held while closing, and queries.
    public static class Database {
        public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();
        public final OpenHelper openHelper;
        public final boolean writeAheadLogging;

        public Database(Context context, String name, boolean writeAheadLogging) {
            openHelper = new OpenHelper(context, name);
            openHelper.setWriteAheadLoggingEnabled(writeAheadLogging);
            this.writeAheadLogging = writeAheadLogging;
        }

        /**
         * Only the SQL text reaches rawQuery, with null selection arguments, so any bind arguments
         * of the query are dropped here, unlike Room, which binds them before running it.
         */
        public Cursor query(SimpleSQLiteQuery query) {
            return openHelper.getWritableDatabase().rawQuery(query.getSql(), null);
        }
    }

    public static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context, String name) {
            super(context, name, null, 1);
        }

        public DatabaseTransaction writableDatabase() {
            return new DatabaseTransaction(getWritableDatabase());
        }

        /**
         * Creates no tables, unlike a Room-generated open helper, whose onCreate builds the
         * database schema.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
