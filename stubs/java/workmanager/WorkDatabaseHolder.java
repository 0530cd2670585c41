// Stands in for WorkManager's WorkManagerImpl: the app's work database, whose WorkSpec table is read by id.
package workmanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class WorkDatabaseHolder {
    private static WorkDatabaseHolder instance;
    public final Database database;

    private WorkDatabaseHolder(Context context) {
        database = new Database(context);
    }

    public static synchronized WorkDatabaseHolder getInstance(Context context) {
        // Builds the instance on first call, whereas WorkManager's getInstance throws unless it
        // was initialized or the application supplies a configuration provider.
        if (instance == null) instance = new WorkDatabaseHolder(context.getApplicationContext());
        return instance;
    }

    public static final class Database extends SQLiteOpenHelper {
        Database(Context context) {
            super(context, "androidx.work.workdb", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Holds only the id column, unlike WorkManager's WorkSpec table.
            db.execSQL("CREATE TABLE WorkSpec (id TEXT PRIMARY KEY NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        public Database workSpecDao() {
            return this;
        }

        public J0.j_2 getWorkSpec(String id) {
            try (Cursor cursor = getReadableDatabase().query("WorkSpec", new String[] {"id"}, "id = ?", new String[] {id}, null, null, null)) {
                return cursor.moveToFirst() ? new J0.j_2(cursor.getString(0)) : null;
            }
        }
    }
}
