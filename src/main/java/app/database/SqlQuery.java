package app.database;

/**
 * A query that SqlDatabase runs through queryCursor or queryWithCancel.
 */
public interface SqlQuery {
}
