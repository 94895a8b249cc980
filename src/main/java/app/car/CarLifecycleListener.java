/*
 * Reacts to car service lifecycle events by registering the owner's restrictions listener when the
 * service becomes ready, or by pushing null restrictions to it when the service disconnects.
 */
package app.car;

import android.car.Car;
import android.util.Log;

public final class CarLifecycleListener implements Car.CarServiceLifecycleListener {

    /**
     * Must be set before the first lifecycle callback, because onLifecycleChanged reads it without
     * a null check.
     */
    public CarUxRestrictionsUtil owner;

    @Override
    public final void onLifecycleChanged(Car car, boolean ready) {
        UxRestrictionsListener listener = owner.restrictionsListener;
        if (ready) {
            CarUxRestrictionsUtil.registerListener(car, listener);
        } else {
            Log.w("CarUxRestrictionsUtil", "Car service disconnected, assuming fully restricted uxr");
            // A null value makes the listener fall back to the default restrictions.
            listener.onUxRestrictionsChanged(null);
        }
    }
}
