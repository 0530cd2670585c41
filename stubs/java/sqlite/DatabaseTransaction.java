// Stands in for AndroidX SQLite's FrameworkSQLiteDatabase: transactions on the framework database it wraps.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public class DatabaseTransaction {
    public final SQLiteDatabase delegate;

    public DatabaseTransaction(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public void endTransaction() {
        delegate.endTransaction();
    }
}
