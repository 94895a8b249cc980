/*
 * Holds the resumed value and flags for a suspended NotificationLoader.loadSingle call. On resume,
 * invokeSuspend records the value, raises the sign bit of flags and calls loadSingle again with
 * itself.
 */
package app.coroutines;

import app.coroutine.ContinuationBase;
import app.notification.NotificationLoader;

public final class SingleResultContinuation extends ContinuationBase {
    public NotificationLoader owner;
    public Object result;
    public int flags;
    public final NotificationLoader delegate;

    public SingleResultContinuation(NotificationLoader notificationLoader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = notificationLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.loadSingle(this);
    }
}
