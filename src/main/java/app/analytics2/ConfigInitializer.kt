/*
 * Builds an analytics client's runtime pieces from its config. Providers create storage and
 * timeout objects from ctx, which are stored on owner. An IdentityInfo is then built from the
 * config's json, options and file plus a context made from owner, wrapped in a MultiTypeHolder and
 * stored on owner.
 */
package app.analytics2

import app.analytics.AnalyticsClient
import app.data.MultiTypeHolder
import X0.IdentityInfo

class ConfigInitializer(
    private val owner: AnalyticsClient,
    private val ctx: AnalyticsClient
) {
    suspend fun run(): Boolean {
        val config = owner.config

        val storageInstance = config.storageProvider.create(ctx)
        owner.storage = storageInstance

        val analyticsApi = config.timeoutProvider.create(ctx)
        owner.timeout = analyticsApi

        val identity = owner.config.file()
        val context = config.contextProvider.create(owner)
        val options = config.options
        val json = config.json
        val identityInfo = IdentityInfo(json, options, identity, "identity", context)
        val snapshot = MultiTypeHolder(identityInfo)
        owner.holder = snapshot

        // Runs only after owner.holder is assigned. Failures surface only as exceptions, since the
        // method returns true on every normal path.
        AnalyticsClient.applyIdentity(ctx, identityInfo)

        return true
    }
}
