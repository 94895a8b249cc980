/*
 * Sends telemetry records. A static API descriptor is built once, when the class loads.
 * sendTelemetry packs each request into a call and hands it to the inherited scheduleCall.
 */
package app.telemetry;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import api.ApiDescriptor;

import app.core.hooks.LibraryHooks;

import app.notification.NotificationParams;

import builders.CallBuilder;

import calls.ApiCall;
import calls.ClientBuilderFactory;

import client.ApiClient;
import client.ApiOptions;
import client.ApiSettings;

import features.ApiFeature;

import featureset.TelemetryFeatures;

import service.TelemetryData;

import tasks.PendingTask;

public final class ClientTelemetryClient extends ApiClient {

    /**
     * Shared by all instances. It is created with the name "ClientTelemetry.API", a builder
     * factory and library hooks.
     */
    public static final ApiDescriptor API;

    static {
        LibraryHooks hooks = new LibraryHooks();
        ClientBuilderFactory factory = new ClientBuilderFactory(4);
        API = new ApiDescriptor("ClientTelemetry.API", factory, hooks);
    }

    /**
     * Builds the call with method key 0, the single telemetry feature and no automatic resolution
     * of missing features, and wraps the request in a NotificationParams runner. It then copies
     * the builder's features, flag and key into the ApiCall and schedules it with code 2,
     * returning the pending task from scheduleCall.
     */
    public final PendingTask sendTelemetry(TelemetryData request) {
        CallBuilder builder = new CallBuilder();
        builder.methodKey = 0;
        builder.features = new ApiFeature[]{TelemetryFeatures.telemetryFeature};
        builder.autoResolveMissingFeatures = false;
        builder.runner = new NotificationParams(9, request);
        return scheduleCall(2, new ApiCall(builder, (ApiFeature[]) builder.features, builder.autoResolveMissingFeatures, builder.methodKey));
    }

    public ClientTelemetryClient(Context context, FragmentActivity activity, ApiDescriptor api, ApiOptions settings, ApiSettings backendType) {
        super(context, activity, api, settings, backendType);
    }
}
