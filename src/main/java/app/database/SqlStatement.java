/*
 * Closeable compiled statement whose indexed parameters are bound by type: null, long, double,
 * string or blob.
 */
package app.database;

import java.io.Closeable;

public interface SqlStatement extends Closeable {

    void bindNull(int index);
    void bindLong(int index, long value);
    void bindDouble(int index, double value);
    void bindString(int index, String value);
    void bindBlob(int index, byte[] value);

}
