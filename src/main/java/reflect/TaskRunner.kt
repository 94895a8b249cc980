/*
 * Picks one job by kind and applies it to its target. Kinds 0 and 1 invoke a SafeInvoker, kind 2
 * flushes an EventSink, and kind 3 posts a TimedEvent when a SessionTracker's count has changed.
 * Any other kind copies a map from an X1_2 and hands the copy on.
 */
package reflect

import app.client.ClientInfo
import app.event.TimedEvent
import app.tracking.EventSink
import app.tracking.SessionTracker
import app.tracking.Tracker
import com.google.android.gms.internal.measurement.X1_2
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

/** Задача, реализующая [Runnable].
 *  При вызове метода [run] выполняет действие, выбранное по [kind], над [target].
 */
class TaskRunner(private val kind: Int, val target : Any) : Runnable {

    /**
     * The Tracker argument is not stored, and this constructor always builds a kind-3 runner.
     */
    constructor(b: SessionTracker, a: Tracker) : this (3, b)
    // Метод входа

    override fun run() {
        when (kind) {
            0 -> (target as SafeInvoker).invoke()
            1 -> (target as SafeInvoker).invoke()
            2 -> (target as EventSink).flush()
            3 -> {
                val b = target as SessionTracker
                val newSize = b.count
                // Example: with count 5 and lastCount 3, it stores 5 and posts one event. A later
                // run still at 5, or at 0, posts nothing.
                if (newSize != 0 && newSize != b.lastCount) {
                    b.lastCount = newSize
                    Tracker.post(
                        TimedEvent(
                            eventName = ClientInfo.current(),
                            metrics = newSize,
                            at = System.currentTimeMillis()
                        ),
                        null
                    )
                }
            }
            else -> {
                val b = target as X1_2
                @Suppress("UNCHECKED_CAST")
                (b.d as AtomicReference<Any?>).set(null)
                var snapshot: Map<String, String>? = null
                synchronized(b) {
                    if ((b.c as AtomicMarkableReference<*>).isMarked) {
                        val current = (b.c as AtomicMarkableReference<*>).reference as z4.d_2
                        synchronized(current) {
                            // The map is copied while both locks are held, so later changes to it
                            // do not show in the snapshot.
                            snapshot = Collections.unmodifiableMap(HashMap(current.a))
                        }
                        @Suppress("UNCHECKED_CAST")
                        val cache = b.c as AtomicMarkableReference<z4.d_2>
                        // Clearing the mark while keeping the reference means a later run copies
                        // nothing until the mark is set again.
                        cache.set(cache.reference, false)
                    }
                }
                // The handoff runs after the lock on b is released. With the mark clear, snapshot
                // stays null and nothing is passed.
                snapshot?.let {
                    val pending = b.e as D4.d_2
                    (pending.b as z4.g_2).h(pending.a as String, it, b.b)
                }
            }
        }
    }
}
