// Stands in for AndroidX SQLite's SimpleSQLiteQuery: a query's SQL text.
package common;

public class SqlQuery {
    public final String sql;

    public SqlQuery(String sql) {
        this.sql = sql;
    }
}
