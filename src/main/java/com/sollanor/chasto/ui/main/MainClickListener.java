/*
 * Maps clicks to static MainActivity handlers, each given the activity and the clicked view:
 * openNotifications for id 0, openSearch for 1 and openMenu for any other id.
 */
package com.sollanor.chasto.ui.main;

import android.view.View;

public final class MainClickListener implements View.OnClickListener {
    public final int actionId;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        MainActivity mainActivity = this.activity;
        // 2 and any value outside 0 and 1 go to openMenu.
        switch (i) {
            case 0:
                MainActivity.openNotifications(mainActivity, view);
                return;
            case 1:
                MainActivity.openSearch(mainActivity, view);
                return;
            default:
                MainActivity.openMenu(mainActivity, view);
                return;
        }
    }
}
