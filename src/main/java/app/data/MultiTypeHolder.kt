/*
 * Pairs an integer kind with an untyped delegate that serves many unrelated roles: a memory cache,
 * a properties-file store, a content-info builder, preferences, a file store, a JSON encoder
 * configuration, a settings file, an HTTP endpoint configuration, and continuation and listener
 * callbacks. Each constructor picks a kind and builds or takes the matching delegate, and each
 * method casts the delegate to the one type it needs and forwards the work to it. Calling a method
 * whose cast does not fit the current delegate throws ClassCastException. Two constructors pass
 * null to the primary constructor and assign the delegate only after their own setup, so
 * `delegate` is mutable shared state.
 */
package app.data

import app.analytics.AnalyticsConfig
import app.async.ResumableContinuation
import app.binding.BindingFactory
import app.body.ResponseContent
import app.cache.MemoryCache
import app.callbacks.DismissType
import app.check.Checks
import app.compat.ContentWrapper
import app.component.ComponentHolder
import app.coordinator.CoordinatorParams
import app.cropper.PlatformCompat
import app.defaults.DefaultHandler
import app.diagnostics.ErrorLogger
import app.display.DismissListener
import app.display.DisplayLog
import app.encoding.EncoderConfig
import app.encoding.JsonEncoderContext
import app.env.Environment
import app.files.FileStore
import app.fragment.BaseFragment
import app.fragment.FragmentCallback
import app.http.ApiResponse
import app.http.CachedCall
import app.http.ResponseCallback
import app.http.ResponseConverter
import app.http.ResponseException
import app.identity.IdentityInfo
import app.identity.StorageConfig
import app.inject.CachedProvider
import app.input.InputContentImpl
import app.io.FileUtils
import app.lifecycle.ClickListener
import app.lifecycle.ContentInfoWrapper
import app.lifecycle.InsetsHolder
import app.lifecycle.InsetsListener
import app.logging.Logger
import app.network.HttpConnection
import app.overlay.DismissTask
import app.provider.ValueProvider
import app.result.ResultUtilsKt
import app.settings.Settings
import app.settings.SettingsTransform
import app.state.StateController
import app.state.StateListener
import app.storage.ModuleProvider
import app.storage.MultiStore
import app.streams.StreamUtils
import app.text.Throwables
import app.transform.VersionedHandler
import app.ui.VisibilityCallback
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.gms.internal.measurement.H1_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.Optional
import java.util.Properties
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONException
import org.json.JSONObject

open class MultiTypeHolder(
    @JvmField val kind: Int,
    @JvmField var delegate: Any?
) : FragmentCallback,
    ResponseCallback,
    ResponseConverter,
    InsetsListener,
    StateListener,
    ClickListener,
    DismissListener {

    companion object {
        @Volatile
        @JvmField
        var instance: MultiTypeHolder? = null
    }

    // kind given by the caller, no delegate
    constructor(kind: Int, marker: Boolean) : this(kind, null as Any?)

    // kinds 4, 15, 24 and the default set
    constructor(kind: Int) : this(kind, when (kind) {
        // Kind 4 wraps the value 3 in a ContentWrapper, and any kind not listed here gets an empty
        // HashSet.
        4 -> ContentWrapper(3)
        // The counter starts at zero.
        15 -> AtomicLong()
        // (8 / 0.75 + 1) = 11.67, truncated to 11, so eight entries fit under the default 0.75
        // load factor without a rehash.
        24 -> LinkedHashMap<Any?, Any?>((8 / 0.75f + 1.0f).toInt())
        else -> HashSet<Any?>()
    })

    // kind 7 — cached settings file
    constructor(holder: ComponentHolder) : this(7, File(holder.source as File, "com.crashlytics.settings.json"))

    // kind 9 — memory cache sized to a seventh of the app's memory class
    constructor(context: Context) : this(9, null as Any?) {
        // Worked example: a memory class of 192 MB gives 192 * 1048576 / 7 = 28,760,941; the
        // multiplication is done in Long so that a large class cannot overflow Int before the
        // division.
        val activityManager = context.getSystemService("activity") as ActivityManager
        // 0x100000: the application requested a large heap
        val maxSize = ((if (context.applicationInfo.flags and 0x100000 != 0) activityManager.largeMemoryClass
        else activityManager.memoryClass) * 1048576L / 7L).toInt()
        // The cache is built after the primary constructor has run with a null delegate, so the
        // size calculation can use the context first.
        delegate = MemoryCache(maxSize)
    }

    // kind 18 — ContentInfo builder
    constructor(clip: ClipData, flags: Int) : this(18, PlatformCompat.createContentInfoBuilder(clip, flags))

    // kind 21 — input content info, platform-backed from API 25
    constructor(
        contentUri: Uri?,
        description: ClipDescription?,
        linkUri: Uri?
    ) : this(21, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
        InputContentImpl(contentUri, description, linkUri)
    else
        MultiStore(contentUri, description, linkUri, 13))

    // kind 22 — analytics configuration
    constructor(config: AnalyticsConfig) : this(22, config)

    // kind 25 — properties file store
    constructor(config: StorageConfig) : this(25, null as Any?) {
        val directory = config.directory
        Checks.checkValue(directory)
        val store = MultiStore(directory, config.name, config.logger)
        delegate = store
        val settings = store.file as File
        var loaded = false
        if (settings.exists()) {
            try {
                // `use` closes the input stream even when loading throws.
                FileInputStream(settings).use { p -> (store.properties as Properties).load(p) }
                loaded = true
            } catch (e: Throwable) {
                // An unreadable file is deleted, leaving `loaded` false, so the block below
                // creates a new empty file at the same path.
                settings.delete()
                val logger = store.logger as ErrorLogger?
                logger?.error(
                    "Failed to load property file with path " +
                            "${settings.absolutePath}, error stacktrace: " +
                            Throwables.stackTraceString(e)
                )
            }
        }
        // a fresh file is created unless the existing one was loaded
        if (!loaded) {
            // The `!!` throws if the path has no parent, and mkdirs is harmless when the
            // directories already exist.
            settings.parentFile!!.mkdirs()
            settings.createNewFile()
        }

        // The stored key is compared with the placeholder value that this constructor itself
        // writes below.
        val apiKey = ((delegate as MultiStore).properties as Properties).getProperty("api_key", null)
        val keyUnchanged = apiKey == null || apiKey == "YOUR_AMPLITUDE_API_KEY"
        val current = delegate as MultiStore
        // A real key found in the file clears the stored user, device and key entries and saves
        // the file, so identity from an earlier key is not carried over.
        if (!keyUnchanged) {
            listOf("user_id", "device_id", "api_key", "experiment_api_key")
                .forEach { key -> (current.properties as Properties).remove(key) }
            current.save()
        }
        // The placeholder is written on every construction, so on the next start the check above
        // sees an unchanged key and keeps the identity entries.
        current.set("api_key", "YOUR_AMPLITUDE_API_KEY")
    }

    /*  ClickListener  */
    override fun build2(): ContentInfoWrapper =
        ContentInfoWrapper(ContentWrapper((delegate as ContentInfo.Builder).build()))

    /**
     * commit writes synchronously, and its success flag is discarded here.
     */
    fun remove2(key: String) {
        (delegate as SharedPreferences).edit().remove(key).commit()
    }

    /**
     * Only valid when the delegate is an EncoderConfig; the encoder settings are copied into a
     * fresh JSON context for each call.
     */
    fun serialize(source: Any?): String {
        val writer = StringWriter()
        try {
            val config = delegate as EncoderConfig
            val context = JsonEncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNulls
            )
            // finish and then flush must follow encode, or buffered output would not yet have
            // reached the StringWriter when it is read below.
            context.encode(source)
            context.finish()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // whatever was written so far is returned
        }
        return writer.toString()
    }

    /*  ResponseConverter — wraps the delegate's result in an Optional  */
    override fun lookup(value: Any?): Any? {
        val body = value as ResponseContent
        // A null result from the inner converter becomes Optional.empty instead of a null return.
        return Optional.ofNullable((delegate as ResponseConverter).lookup(body))
    }

    /**
     * This setter and the two below work only for kind 18, whose delegate is the platform
     * ContentInfo.Builder.
     */
    override fun setFlags(flags: Int) {
        PlatformCompat.setContentFlags(delegate as ContentInfo.Builder, flags)
    }
    override fun setExtras(extras: Bundle?) {
        PlatformCompat.setContentExtras(delegate as ContentInfo.Builder, extras)
    }
    override fun setLinkUri(uri: Uri?) {
        PlatformCompat.setContentLinkUri(delegate as ContentInfo.Builder, uri)
    }

    override fun onApplyWindowInsets(v: View, insets: InsetsHolder): InsetsHolder {
        val coordinator = delegate as CoordinatorLayout
        // The work runs only when the insets differ from those last stored, so repeating identical
        // insets does not trigger another layout.
        if (!Objects.equals(coordinator.C_3, insets)) {
            coordinator.C_3 = insets
            // For example, a top inset of 24 sets the flag true; 0 sets it false.
            val hasSysInset = insets.topInset() > 0
            coordinator.D_3 = hasSysInset
            // Drawing is skipped only when there is no top inset and no background, since there is
            // nothing to paint then.
            coordinator.setWillNotDraw(!hasSysInset && coordinator.background == null)

            val impl = insets.impl
            if (!impl.isConsumed()) {
                val childCount = coordinator.childCount
                // The scan stops at the first child that fits system windows, has a behavior, and
                // finds the insets already consumed.
                for (i in 0 until childCount) {
                    val child = coordinator.getChildAt(i)
                    if (child.fitsSystemWindows &&
                        (child.layoutParams as CoordinatorParams).behavior != null &&
                        impl.isConsumed()
                    ) break
                }
            }
            coordinator.requestLayout()
        }
        // The insets are returned unchanged whether or not they were new.
        return insets
    }

    /*  ResponseCallback — resumes the waiting continuation  */
    override fun onFailure(call: CachedCall, e: Throwable) {
        // The throwable is wrapped as a failure result before the waiting continuation is resumed
        // with it.
        val result = ResultUtilsKt.createFailure(e)
        val cont = delegate as ResumableContinuation
        cont.resumeWith(result)
    }
    override fun onResponse(call: CachedCall, response: ApiResponse) {
        // Success is judged by the raw response, not by whether a body is present.
        val successful = response.rawResponse.isSuccessful()
        val cont = delegate as ResumableContinuation
        if (successful) {
            cont.resumeWith(response.body)
            // The early return keeps the continuation from being resumed a second time with a
            // failure.
            return
        }
        // A non-successful response becomes a ResponseException that carries the whole response.
        cont.resumeWith(ResultUtilsKt.createFailure(ResponseException(response)))
    }

    override fun dismissFiam() {
        with(delegate as DismissTask) {
            val callbacks = manager.callbacks
            // Callbacks hear AUTO only while a message is showing, and this must happen before the
            // fields are cleared below.
            if (manager.currentMessage != null && callbacks != null) {
                (callbacks as H1_2).f(DismissType.AUTO)
            }
            manager.apply {
                DisplayLog.log("Dismissing fiam")
                // After the message is removed, both the current message and the callbacks are
                // nulled, so a second call finds no message and notifies nobody.
                removeDisplayedMessage(activity)
                currentMessage = null
                this.callbacks = null
            }
        }
    }

    fun createComponents(): ComponentHolder {
        // A null delegate fails fast with an IllegalStateException that names the required type.
        val module = delegate as MultiStore?
        if (module == null) {
            throw IllegalStateException(MultiStore::class.java.canonicalName + " must be set")
        }
        val holder = ComponentHolder()
        // The main, aux and source providers are set on the holder first because the binding
        // factories below read them back from its fields.
        holder.mainProvider = CachedProvider.of(ModuleProvider(module, 0))
        val auxProvider = CachedProvider.of(ModuleProvider(module, 2))
        holder.auxProvider = auxProvider
        // Unlike the other providers, the source provider is stored unwrapped.
        val source = ModuleProvider(module, 1)
        holder.source = source
        // All four binding providers share the same three inputs and differ only in their final
        // variant number: 2, 3, 0 and 1 in that order.
        holder.thirdBindingProvider = CachedProvider.of(
            BindingFactory(holder.mainProvider as ValueProvider, auxProvider, source, 2)
        )
        holder.fourthBindingProvider = CachedProvider.of(
            BindingFactory(
                holder.mainProvider as ValueProvider,
                holder.auxProvider as ValueProvider,
                holder.source as ModuleProvider,
                3
            )
        )
        holder.firstBindingProvider = CachedProvider.of(
            BindingFactory(
                holder.mainProvider as ValueProvider,
                holder.auxProvider as ValueProvider,
                holder.source as ModuleProvider,
                0
            )
        )
        holder.secondBindingProvider = CachedProvider.of(
            BindingFactory(
                holder.mainProvider as ValueProvider,
                holder.auxProvider as ValueProvider,
                holder.source as ModuleProvider,
                1
            )
        )
        return holder
    }

    fun getLong2(key: String, def: Long): Long {
        // Returns `def` when the key is absent.
        return (delegate as SharedPreferences).getLong(key, def)
    }

    fun loadIdentity(): IdentityInfo {
        val store = delegate as MultiStore
        // A missing entry yields null for either identifier.
        val userId = (store.properties as Properties).getProperty("user_id", null)
        val deviceId = (store.properties as Properties).getProperty("device_id", null)
        return IdentityInfo(userId, deviceId)
    }

    fun putLong2(key: String, value: Long): Boolean {
        // Returns the result of commit, so false means the write did not persist.
        return (delegate as SharedPreferences).edit()
            .putLong(key, value).commit()
    }

    fun saveBytes2(key: String, bytes: ByteArray) {
        // The key is used directly as a file path.
        val file = File(key)
        try {
            FileUtils.prepareFile(file)
            (delegate as FileStore).writeBytes(file, bytes)
        } catch (e: Exception) {
            // Failures are only logged, and the caller gets no signal that the bytes were not
            // saved.
            Logger.log("FilePermanentCache", "saveBytes(): Failed to save bytes due to ${e.message}!")
        }
    }

    fun loadBytes2(key: String): ByteArray? {
        val file = File(key)
        // Null covers both a missing file and a failed read, so callers cannot tell them apart.
        return if (file.exists()) {
            try {
                (delegate as FileStore).readBytes(file)
            } catch (e: Exception) {
                Logger.log("FilePermanentCache", "loadBytes(): Failed to load bytes from a file due to ${e.message}!")
                null
            }
        } else null
    }

    fun hideView(view: View) {
        // Only a view attached to a parent is hidden, but the callback is told 0 in either case.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (delegate as VisibilityCallback).onVisibilityChanged(0)
    }

    fun setEnabled(enabled: Boolean) {
        with(delegate as StateController) {
            // Forwards the flag together with the controller's own target to its handler.
            handler.update(enabled, target)
        }
    }

    fun openConnection(): HttpConnection {
        // Server zone 2 selects the EU endpoint; every other value uses the default host.
        val basePath = (delegate as AnalyticsConfig).let { cfg ->
            if (cfg.serverZone == 2) "https://api.eu.amplitude.com/2/httpapi"
            else "https://api2.amplitude.com/2/httpapi"
        }
        val url = try {
            URL(basePath)
        } catch (e: MalformedURLException) {
            // A bad URL is rethrown as IOException so callers handle a single exception type.
            throw IOException("Attempted to use malformed url: $basePath", e)
        }
        val connection = (url.openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            setRequestProperty("Content-Type", "application/json; charset=utf-8")
            setRequestProperty("Accept", "application/json")
            doOutput = true
            doInput = true
            // Timeouts are in milliseconds: 15 seconds to connect, 201 seconds to read.
            connectTimeout = 15_000
            readTimeout = 201_000
        }
        // Asking for the output stream with doOutput set opens the connection, so network errors
        // surface here as IOException.
        val stream = connection.outputStream
        return HttpConnection(connection, stream, this)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // getInt throws JSONException when the version is missing or not an integer.
        val format = json.getInt("settings_version")
        val impl = when (format) {
            // Only version 3 has a dedicated handler; any other version, such as 2 or 4, is logged
            // and parsed with default values.
            3 -> VersionedHandler(2)
            else -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " +
                        "$format. Using default settings values.", null)
                DefaultHandler(2)
            }
        }
        // The delegate supplies the environment that the chosen transform uses while parsing.
        return (impl as SettingsTransform).parse(delegate as Environment, json)
    }

    fun readCachedSettings(): JSONObject? {
        // Level 3 is DEBUG and level 2 below is VERBOSE, so these messages appear only when that
        // logging is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", 3))
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)

        // Declared outside the try so that the finally block can close it on every path.
        var fis: FileInputStream? = null
        return try {
            val file = delegate as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2))
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                // A missing file returns null without any error logging.
                null
            } else {
                fis = FileInputStream(file)
                JSONObject(StreamUtils.readAll(fis))
            }
        } catch (e: Exception) {
            // Read failures and malformed JSON both end here and return null.
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            StreamUtils.closeQuietly(fis, "Error while closing settings cache file.")
        }
    }

    /*  Debug helper  */
    override fun toString() = if (kind == 1) {
        "${super.toString()}{fragment=${delegate as BaseFragment?}}"
    } else {
        // Only kind 1 adds the fragment to the text, and it casts the delegate to do so.
        super.toString()
    }
}
