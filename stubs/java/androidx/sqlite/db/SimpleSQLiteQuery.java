// Stands in for AndroidX SQLite's SimpleSQLiteQuery: a query's SQL text.
package androidx.sqlite.db;

public final class SimpleSQLiteQuery {
    private final String query;

    public SimpleSQLiteQuery(String query) {
        this.query = query;
    }

    public String getSql() {
        return query;
    }
}
