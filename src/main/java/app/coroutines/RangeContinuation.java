/*
 * Stores four time values and the resumed value for a suspended call on P1_2. invokeSuspend sets
 * the sign bit of flags and re-enters through the delegate's F with this object.
 */
package app.coroutines;

import app.coroutine.ContinuationBase;

import com.google.android.gms.internal.measurement.P1_2;

public final class RangeContinuation extends ContinuationBase {
    public P1_2 owner;
    /**
     * These are boxed Long, so each of the four time fields can also be null, unlike the primitive
     * long in TimeoutContinuation.
     */
    public Long startTime;
    public Long endTime;
    public Long lastTime;
    public Long timeout;
    public Object result;
    public int flags;
    public final P1_2 delegate;

    public RangeContinuation(P1_2 loader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.F(this);
    }
}
