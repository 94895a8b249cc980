/*
 * Lets one object act as both refresh listener and completion callback for MainActivity. onRefresh
 * forwards to onRefreshRequested and onComplete passes the CompletionResult to onCompletionResult,
 * both with the activity captured at construction.
 */
package com.sollanor.chasto.ui.main;

import refresh.RefreshListener;

import completion.CompletionResult;
import completion.MainRefreshCallback;

public final class MainRefreshListener implements RefreshListener, MainRefreshCallback {
    public final MainActivity activity;

    public MainRefreshListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // completion.MainRefreshCallback
    public void onComplete(CompletionResult result) {
        MainActivity.onCompletionResult(this.activity, result);
    }

    @Override // refresh.RefreshListener
    public void onRefresh() {
        MainActivity.onRefreshRequested(this.activity);
    }
}
