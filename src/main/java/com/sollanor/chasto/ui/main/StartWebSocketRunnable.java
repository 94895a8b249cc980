/*
 * When run, calls MainActivity$startWebSocket$1.refreshNotification for id 0 or restartWebSocket
 * for any other id, passing the activity. It switches no threads itself, so it runs on whichever
 * thread executes it.
 */
package com.sollanor.chasto.ui.main;

public final class StartWebSocketRunnable implements Runnable {
    public final int actionId;
    public final MainActivity activity;

    public StartWebSocketRunnable(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.actionId;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                MainActivity$startWebSocket$1.refreshNotification(mainActivity);
                return;
            default:
                MainActivity$startWebSocket$1.restartWebSocket(mainActivity);
                return;
        }
    }
}
