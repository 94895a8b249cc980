/*
 * Carries the saved state of NotificationLoader.loadIterator across suspensions: an outer
 * iterator, the current AnalyticsEvent, a key, an index, a list and a second iterator.
 * invokeSuspend stores the resumed value, sets the sign bit of flags, and calls loadIterator again
 * with this object.
 */
package app.coroutines;

import app.analytics.model.AnalyticsEvent;
import app.coroutine.ContinuationBase;
import app.notification.NotificationLoader;

import java.util.Iterator;
import java.util.List;

public final class IteratorContinuation extends ContinuationBase {
    public NotificationLoader owner;
    public Iterator iterator;
    public AnalyticsEvent item;
    public String key;
    public int index;
    public List items;
    /**
     * Keeping a second iterator next to iterator means both positions are restored when
     * loadIterator resumes, not only the outer one.
     */
    public Iterator nestedIterator;
    public Object result;
    public int flags;
    public final NotificationLoader delegate;

    public IteratorContinuation(NotificationLoader notificationLoader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = notificationLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.loadIterator(this);
    }
}
