/*
 * Keeps a RegistryEntry in the registry's observers list between the up event matching the target
 * state and the matching down event. For example, with STARTED the entry is added on ON_START and
 * removed on ON_STOP. Each add or remove runs the registry's runnable. Other target states map to
 * null, so only ON_DESTROY has effect for them.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleBridgeObserver(
    private val notifications: ObserverRegistry,
    private val event: Lifecycle.State,
    private val dispatcher: RegistryEntry
) : LifecycleEventObserver {
    override fun onStateChanged(host: LifecycleOwner, method: Lifecycle.Event) {
        val lifecycleEvent = when (event) {
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            else -> null
        }

        val isObserverRemoved = notifications.runnable
        val isObserverAdded = notifications.observers

        if (method == lifecycleEvent) {
            isObserverAdded.add(dispatcher)
            isObserverRemoved.run()
            return
        }

        // Checked before the down-event mapping, so for CREATED the ON_DESTROY event goes to
        // notifications.remove, not the branch below.
        if (method == Lifecycle.Event.ON_DESTROY) {
            notifications.remove(dispatcher)
            return
        }

        val destroyEvent = when (event) {
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
            else -> null
        }

        if (method == destroyEvent) {
            isObserverAdded.remove(dispatcher)
            isObserverRemoved.run()
        }
    }
}
