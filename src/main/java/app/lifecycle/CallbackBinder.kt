/*
 * Routes lifecycle events to one of two actions chosen by kind. Kind 0 removes a RegistryEntry
 * from an ObserverRegistry when the owner is destroyed. Any other kind, on ON_CREATE, sets the
 * Dispatcher's invoker from BackCallbackHelper for the CallbackHolder and then reapplies the
 * Dispatcher's current callbackState.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import c.BackCallbackHelper
import c.CallbackHolder
import c.Dispatcher

class CallbackBinder(
    private val host: Any,
    private val kind: Int,
    private val receiver: Any
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val outerBox = host as ObserverRegistry
                    val innerBox = receiver as RegistryEntry
                    outerBox.remove(innerBox)
                }
            }
            else -> {
                val outerBox = host as Dispatcher
                val innerBox = receiver as CallbackHolder
                if (event == Lifecycle.Event.ON_CREATE) {
                    val callback = BackCallbackHelper.getDispatcher(innerBox)
                    outerBox.invoker = callback
                    // Called after invoker is assigned, so the update runs with the new invoker.
                    outerBox.updateCallbackState(outerBox.callbackState)
                }
            }
        }
    }
}
