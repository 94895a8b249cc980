/*
 * One listener class serves two ChooseMapsFragment buttons. The stored type picks between the
 * fragment's two static map handlers and passes each the fragment and the clicked view.
 */
package com.sollanor.chasto.ui.basket_product_view;

import android.view.View;

public final class ChooseMapsClickListener implements View.OnClickListener {
    public final int type;
    public final ChooseMapsFragment fragment;

    public ChooseMapsClickListener(ChooseMapsFragment chooseMapsFragment, int type) {
        this.type = type;
        this.fragment = chooseMapsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ChooseMapsFragment.onGoogleMapClick(this.fragment, view);
                return;
            // Every type other than 0 takes the second handler.
            default:
                ChooseMapsFragment.onWazeMapClick(this.fragment, view);
                return;
        }
    }
}
