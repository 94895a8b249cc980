/*
 * Saves an AnalyticsSource across a suspension of NotificationLoader.loadSource. invokeSuspend
 * records the resumed value, sets the sign bit of flags and re-enters loadSource.
 */
package app.coroutines;

import app.analytics2.AnalyticsSource;
import app.coroutine.ContinuationBase;
import app.notification.NotificationLoader;

public final class SourceContinuation extends ContinuationBase {
    public NotificationLoader owner;
    public AnalyticsSource source;
    public Object result;
    public int flags;
    public final NotificationLoader delegate;

    public SourceContinuation(NotificationLoader notificationLoader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = notificationLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        // On resumption the first argument is null, so the source field on this object holds the
        // state carried over from before the suspension.
        return this.delegate.loadSource(null, this);
    }
}
