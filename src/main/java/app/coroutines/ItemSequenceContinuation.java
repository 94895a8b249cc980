/*
 * Keeps an iterator and the resumed value while a P1_2 call is suspended. invokeSuspend records
 * the value, raises the sign bit of flags, and hands this object to the delegate's E.
 */
package app.coroutines;

import app.coroutine.ContinuationBase;

import com.google.android.gms.internal.measurement.P1_2;

import java.util.Iterator;

public final class ItemSequenceContinuation extends ContinuationBase {
    public P1_2 owner;
    public Iterator iterator;
    public Object result;
    public int flags;
    public final P1_2 delegate;

    public ItemSequenceContinuation(P1_2 loader, ContinuationBase continuationBase) {
        super(continuationBase);
        this.delegate = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.delegate.E(this);
    }
}
