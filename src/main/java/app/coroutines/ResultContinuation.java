/*
 * Carries only the resumed value and flags for a suspended NotificationLoader.loadResult call.
 * invokeSuspend stores the value, sets the high bit of flags, and passes this object back to
 * loadResult.
 */
package app.coroutines;

import app.coroutine.ContinuationBase;
import app.notification.NotificationLoader;

public final class ResultContinuation extends ContinuationBase {
    public NotificationLoader owner;
    public Object result;
    public int flags;
    public final NotificationLoader delegate;

    public ResultContinuation(NotificationLoader notificationLoader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = notificationLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.loadResult(this);
    }
}
