/*
 * Exposes the internet probe as a raw Callable: call returns the result of
 * CheckNetworkConnection.probeInternetConnection() as an Object.
 */
package com.sollanor.chasto.managers;

import java.util.concurrent.Callable;

public final class NetworkCheckCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return CheckNetworkConnection.probeInternetConnection();
    }
}
