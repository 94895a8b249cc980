/*
 * Holds the state of a suspended call made through a CoroutineStep. When resumed, invokeSuspend
 * stores the result, sets the top bit of state and calls handler.step with this object, so the
 * step continues from the saved state.
 */
package app.coroutine2;

import app.coroutine.ContinuationBase;

public final class AltContinuation extends ContinuationBase {
  public java.lang.Object result;

  public int state;

  public final CoroutineStep handler;

  public CoroutineStep pending;

  @Override
  public final java.lang.Object invokeSuspend(java.lang.Object result) {
    this.result = result;
    state |= Integer.MIN_VALUE;
    return handler.step(this);
  }

  public AltContinuation(
      CoroutineStep handler,
      ContinuationBase continuation) {
    super(continuation);
    this.handler = handler;
  }
}
