/*
 * Keeps an index and the resumed value across a suspension of a call on P1_2. invokeSuspend
 * records the value, raises the sign bit of flags and passes this continuation back to the
 * delegate's m.
 */
package app.coroutines;

import app.coroutine.ContinuationBase;

import com.google.android.gms.internal.measurement.P1_2;

public final class IndexContinuation extends ContinuationBase {
    public P1_2 owner;
    public int index;
    public Object result;
    public int flags;
    public final P1_2 delegate;

    public IndexContinuation(P1_2 loader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.m(this);
    }
}
