/*
 * Wraps a data source so that closing it releases one reference on an entry. A zombie entry is
 * removed once its last locking source closes.
 */
package app.stream;

import java.io.IOException;

import io.DataSource;
import io.DelegatingSource;

public final class RefCountedStream extends DelegatingSource {

    public final FocusChangeListener owner;
    public final ClearClickListener entry;
    public boolean closed;

    public RefCountedStream(DataSource stream, FocusChangeListener o, ClearClickListener e) {
        super(stream);
        owner = o;
        entry = e;
    }

    @Override
    public final void close() throws IOException {
        super.close();

        // The flag lets super.close() run on every call while the count drops only once per
        // stream. For example, with a count of 2 on a zombie entry, the first close leaves 1 and
        // the second removes the entry.
        if (!closed) {
            closed = true;
            FocusChangeListener o = owner;
            ClearClickListener e = entry;
            // The last open source of an entry that is marked for removal removes it.
            synchronized (o) {
                if (--e.lockingSourceCount == 0 && e.zombie) {
                    o.removeEntry(e);
                }
            }
        }
    }
}
