/*
 * Declares a closeable database: transactions, open and read-only state, path and attached
 * databases, SQL execution, cursor queries through SqlQuery with optional cancellation, compiled
 * SqlStatement objects and updates that take a conflict algorithm.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * Extending Closeable lets callers release it with try-with-resources.
 */
public interface SqlDatabase extends Closeable {

    void beginTransaction();
    void beginTransactionNonExclusive();
    void endTransaction();
    void setTransactionSuccessful();

    boolean inTransaction();

    boolean isReadOnly();
    boolean isOpen();

    String getPath();
    List<Pair<String,String>> getAttachedDbs();

    void execSqlNoArgs(String sql) throws SQLException;
    void execSql(String sql, Object[] bindArgs) throws SQLException;
    Cursor rawQuery(String sql);

    Cursor queryCursor(SqlQuery query);
    Cursor queryWithCancel(SqlQuery query, CancellationSignal cancellationSignal);

    SqlStatement compileStatement(String sql);

    int update(String table, int conflictAlgorithm, ContentValues values, String whereClause, Object[] whereArgs);

}
