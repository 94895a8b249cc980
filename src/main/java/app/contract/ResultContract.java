/*
 * Base for contracts that build a launch Intent from an input and parse the returned Intent and
 * integer into a result.
 */
package app.contract;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import common.ImmediateResult;

public abstract class ResultContract {

    /**
     * Returns null unless a subclass overrides it.
     */
    public ImmediateResult getSynchronousResult(FragmentActivity v, Object p1) {
        return null;
    }

    public abstract Intent createIntent(FragmentActivity v, Object p1);

    public abstract Object parseResult(Intent i, int p);

}
