/*
 * Keeps a callback, a primitive timeout and the resumed value for a suspended call on P1_2.
 * invokeSuspend sets the sign bit of flags and calls the delegate's B with three null arguments
 * and this continuation.
 */
package app.coroutines;

import app.coroutine.ContinuationBase;

import com.google.android.gms.internal.measurement.P1_2;

import kotlin.jvm.functions.Function1;

public final class TimeoutContinuation extends ContinuationBase {
    public Function1 callback;
    public long timeout;
    public Object result;
    public int flags;
    public final P1_2 delegate;

    public TimeoutContinuation(P1_2 loader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.B(null, null, null, this);
    }
}
