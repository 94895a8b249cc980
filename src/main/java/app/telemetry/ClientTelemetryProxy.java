package app.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.E_2;

/**
 * Only forwards the binder, descriptor and int to E_2.
 */
public final class ClientTelemetryProxy extends E_2 {

    public ClientTelemetryProxy(IBinder b, String d, int i) {
        super(b, d, i);
    }
}
