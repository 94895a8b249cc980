/*
 * Stores each restrictions update on the owner, using the defaults in place of null, then passes
 * the stored value to every registered observer.
 */
package app.car;

import android.car.drivingstate.CarUxRestrictions;
import android.car.drivingstate.CarUxRestrictionsManager;

import java.util.Set;

public final class UxRestrictionsListener implements CarUxRestrictionsManager.OnUxRestrictionsChangedListener {

    public CarUxRestrictionsUtil owner;

    @Override
    public final void onUxRestrictionsChanged(CarUxRestrictions r) {
        CarUxRestrictionsUtil u = owner;
        // Missing restrictions fall back to the defaults.
        if (r == null) {
            u.currentRestrictions = CarUxRestrictionsUtil.getDefaultRestrictions();
        } else {
            u.currentRestrictions = r;
        }
        // Observers receive the stored field rather than r, so a null update reaches them as the
        // default restrictions. The observers collection is treated as a Set.
        for (UxRestrictionsCallback callback : (Set<UxRestrictionsCallback>) u.observers) {
            callback.onRestrictionsChanged(u.currentRestrictions);
        }
    }
}
