/*
 * Holds the state of a suspended EntryLoader.loadEntry call across a suspension. invokeSuspend
 * stores the value it resumes with, marks flags, and calls loadEntry again with this same object.
 */
package app.coroutines;

import app.analytics.AnalyticsConfig;
import app.coroutine.ContinuationBase;
import app.entries.EntryLoader;

public final class EntryContinuation extends ContinuationBase {
    public EntryLoader owner;
    public AnalyticsConfig entry;
    public Object result;
    public int flags;
    public final EntryLoader delegate;

    public EntryContinuation(EntryLoader entryLoader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = entryLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE has only the sign bit set, so OR-ing it raises that one bit and leaves
        // the lower bits of flags unchanged.
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.loadEntry(this);
    }
}
