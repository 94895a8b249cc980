/*
 * Turns one function reference into several behaviors, chosen by the id fixed at construction,
 * with the inherited receiver as the target object. Ids 0 to 2 convert the argument to a Long and
 * store it under a fixed key in an EventStore while holding that store's lock. Id 3 starts an
 * image pick on a crop activity, and id 4 passes a Throwable to a ResultChannel. Any other id
 * looks up a Class across the KindResolver sources.
 */
package app.coroutines

import android.net.Uri
import app.util.CropMode
import app.util.KindResolver
import app.util.MapClassSource
import app.util.MapKind
import app.util.ResultChannel
import app.util.ResultUtilsKt
import com.canhub.cropper.CropImageActivity
import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl

class ForwardingFunction(
  arity: Int,
  receiver: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  private val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    return when {
      id == 0 -> {
        // Going through Number accepts any boxed numeric type, such as Int or Long; any other
        // argument throws ClassCastException.
        val l = (p1 as Number).toLong()
        val eventStore = receiver as EventStore
        synchronized(eventStore) {
          eventStore.store("events", l)
        }
        Unit
      }

      id == 1 -> {
        val l = (p1 as Number).toLong()
        val eventStore = receiver as EventStore
        synchronized(eventStore) {
          eventStore.store("identifys", l)
        }
        Unit
      }

      id == 2 -> {
        val l = (p1 as Number).toLong()
        val eventStore = receiver as EventStore
        synchronized(eventStore) {
          // The interceptor key is written only when the store version is 4 or more; on older
          // versions the call just returns Unit.
          if (eventStore.version >= 4) {
            eventStore.store("identify_interceptor", l)
          }
        }
        Unit
      }

      id == 3 -> {
        val mode = p1 as CropMode
        val activity = receiver as CropImageActivity
        when (mode.ordinal) {
          0 -> {
            // Temporary target file, deleted on exit
            val file = File.createTempFile("tmp_image_file", ".png", activity.cacheDir)
            file.createNewFile()
            file.deleteOnExit()
            val uri: Uri? = ResultUtilsKt.uriForFile(activity, file)
            activity.f = uri
            activity.h.a(uri)
          }

          1 -> activity.g.a("image/*")

          else -> throw NoWhenBranchMatchedException()
        }
        Unit
      }

      id == 4 -> {
        val th = p1 as Throwable
        (receiver as ResultChannel).fail(th)
        Unit
      }

      else -> {
        val type = p1 as Class<*>
        // First source whose classes contain the type
        for (source in KindResolver.sources) {
          source as MapClassSource
          val classes = MapClassSource.classes
          // A null list is skipped, and indexOf gives -1 when the type is absent.
          if (classes != null && classes.indexOf(type) != -1) {
            return MapKind.MAP
          }
        }
        // The result is null when no source matches, including when there are no sources.
        null
      }
    }
  }
}
