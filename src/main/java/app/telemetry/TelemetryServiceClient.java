/*
 * Binds to the client telemetry service. It supplies the descriptor and start action used to reach
 * the service, turns the returned binder into a ClientTelemetryProxy, and attaches the configured
 * api name to the service request.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import common.ClientConfig;

import connection.ConnectionListener;

import features.ApiFeature;

import featureset.TelemetryFeatures;

import service.ServiceClient;
import service.TelemetryOptions;

public final class TelemetryServiceClient extends ServiceClient {

    private final TelemetryOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig clientSettings, TelemetryOptions options, ConnectionListener connectionCallbacks, ConnectionListener onConnectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        IInterface iInterface;
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        // An in-process binder whose local interface is already a ClientTelemetryProxy is reused
        // as is. Otherwise a new proxy wraps the binder with the same descriptor string.
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (queryLocalInterface instanceof ClientTelemetryProxy) {
            iInterface = (ClientTelemetryProxy) queryLocalInterface;
        } else {
            iInterface = new ClientTelemetryProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 2);
        }
        return iInterface;
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return TelemetryFeatures.apiFeatures;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions options = this.options;
        // The bundle is always created. When options.api is null, the bundle goes out empty rather
        // than carrying an "api" entry.
        Bundle bundle = new Bundle();
        String str = options.api;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    /**
     * Always reports telemetry as enabled for this client.
     */
    @Override
    public final boolean isTelemetryEnabled() {
        return true;
    }
}
