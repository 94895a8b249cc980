/*
 * Saves a suspended ClickListener.process call, along with the AnalyticsEvent request being
 * handled. On resume, the result is stored, the top bit of state is set, and process is called
 * again with a null first argument and this continuation.
 */
package app.coroutine2;

import app.analytics.model.AnalyticsEvent;
import app.coroutine.ContinuationBase;

import org.json.JSONException;

public final class FetchContinuation extends ContinuationBase {
  public java.lang.Object result;

  public int state;

  public final ClickListener owner;

  public ClickListener pending;

  public AnalyticsEvent request;

  @Override
  public final java.lang.Object invokeSuspend(java.lang.Object result) throws JSONException {
    this.result = result;
    state |= Integer.MIN_VALUE;
    return owner.process(null, this);
  }

  public FetchContinuation(
      ClickListener owner,
      ContinuationBase continuation) {
    super(continuation);
    this.owner = owner;
  }
}
