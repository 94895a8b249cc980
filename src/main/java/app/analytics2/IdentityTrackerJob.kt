/*
 * Waits for the client's ready signal and only when it yields true replaces the current identity
 * state with one holding this session and the previous time.
 */
package app.analytics2

import app.analytics.AnalyticsClient
import X0.IdentityState

class IdentityTrackerJob(private val body: AnalyticsClient, private val session: String) {
    suspend fun run() {
        val ready = body.ready
        if (ready.await()) {
            val resolver = body.identityHolder().store
            val result = resolver.current()
            resolver.update(IdentityState(session, result.time), 2)
        }
    }
}
