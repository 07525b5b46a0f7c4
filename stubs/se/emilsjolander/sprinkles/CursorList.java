// Working replacement for the Sprinkles ORM's CursorList (the library is not on Maven Central).
package se.emilsjolander.sprinkles;

import android.database.Cursor;

import java.io.Closeable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Query result backed by an open cursor. Each iteration builds the models row by row; close()
 * releases the cursor.
 */
public final class CursorList<T extends Model> implements Iterable<T>, Closeable {

    private final Class<T> clazz;
    private final Cursor cursor;
    private final ModelInfo info;

    CursorList(Class<T> clazz, Cursor cursor) {
        this.clazz = clazz;
        this.cursor = cursor;
        this.info = ModelInfo.of(clazz);
    }

    int size() {
        return cursor.isClosed() ? 0 : cursor.getCount();
    }

    T get(int position) {
        cursor.moveToPosition(position);
        return info.read(clazz, cursor);
    }

    @Override public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int position = 0;

            @Override public boolean hasNext() {
                return position < size();
            }

            @Override public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(position++);
            }
        };
    }

    @Override public void close() {
        cursor.close();
    }
}
