/*
 * Receives the current car UX restrictions whenever the owner's shared state changes.
 */
package app.car;

import android.car.drivingstate.CarUxRestrictions;

public interface UxRestrictionsCallback {
    void onRestrictionsChanged(CarUxRestrictions p1);
}
