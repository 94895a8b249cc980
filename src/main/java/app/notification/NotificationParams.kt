/*
 * Wraps one untyped `value` whose meaning is chosen by the integer `kind`, and each method casts
 * `value` to the type it needs. Calling a method on an instance built for another kind therefore
 * fails with a ClassCastException, and the secondary constructors are what pair each kind with its
 * value. The Bundle-backed methods (kind 5) read notification parameters through `getParam`, which
 * falls back from the "gcm.n." prefix to "gcm.notification.", and then parse ints, longs,
 * booleans, JSON arrays, vibration timings, light settings and localized strings. Other kinds
 * cover Binder parcel calls, byte reads from an InputStream, stream-to-file copies, loader
 * creation, window-callback reflection and a counted lock.
 */
package app.notification

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window

import analytics.AnalyticsEventListener

import apiclients.ApiClient

import app.iterators.MultiIterator

import app.telemetry.ClientTelemetryProxy
import app.telemetry.TelemetryServiceClient

import bindings.ValueBinding

import callbacks.ScheduleCallback

import encoding.DataEncoder
import encoding.EncodeOptions

import engine.EngineComponent

import events.EventDispatcher
import events.EventLogger
import events.EventTypeMappings
import events.ListMapping

import eventsinks.EventSink

import factories.InstanceFactory

import fetchers.AssetPathFetcher
import fetchers.ContentUriFetcher
import fetchers.DataSourceFetcher

import headers.ByteReader
import headers.EndOfStreamException

import holders.DependencyPair

import ids.IdGenerator

import invocation.ArrayFunction

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.DelegatingLoader
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderConfig
import loaders.LoaderFactory
import loaders.LocalUriLoader
import loaders.MultiLoaderFactory
import loaders.UriFetcherFactory

import locking.LockHolder
import locking.LockState

import logging.Diagnostics

import mapping.ListMapper

import networkloaders.UrlLoader

import ordinals.EnumOrdinals

import org.json.JSONArray
import org.json.JSONException

import payloads.TelemetryPayload

import pools.BufferPool

import providers.LazyProvider

import records.EventRecord

import reflection.ClassLoaderHelper

import registry.ComponentRegistry

import remotecalls.RemoteOperation

import sessions.SessionEvent

import sorting.ItemComparator

import sources.SourceOwner

import tasks.ResultSource

import threads.NamedThreadFactory

import transforms.ValueTransform

import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportSource

import transportimpl.ContextBinding
import transportimpl.DefaultTransportSource

import windows.WindowCallbackAccessor

import wrappers.FunctionWrapper

class NotificationParams(
    val kind: Int,
    var value: Any?
) : ValueTransform, AnalyticsEventListener, LockHolder, InstanceFactory, RemoteOperation, WindowCallbackAccessor,
    LoaderFactory, AssetFetcherFactory, DataEncoder, UriFetcherFactory, ByteReader {
    /**
     * Writes the interface token, then a presence flag (0 for a null payload, 1 followed by the
     * payload's parcel form), and transacts code 1 with flag 1 (IBinder one-way), so no reply
     * parcel is passed.
     */
    override fun sendParcel(
        client: ApiClient?,
        callback: ResultSource?
    )
    {
        val proxy = (client as TelemetryServiceClient).getService() as ClientTelemetryProxy
        val obtain = Parcel.obtain()
        obtain.writeInterfaceToken(proxy.d)
        val payload = value as TelemetryPayload?
        if (payload == null) {
            obtain.writeInt(0)
        } else {
            obtain.writeInt(1)
            payload.writeToParcel(obtain, 0)
        }
        try {
            proxy.c.transact(1, obtain, null, 1)
        } finally {
            // Recycling in `finally` returns the parcel to the pool even when `transact` throws;
            // in that case the callback below is never completed.
            obtain.recycle()
        }
        callback!!.setResult(null)
    }


    /**
     * `value` must be a LockState, as built by the Boolean constructor (kind 6).
     */
    fun setLockCount() {
        (value as LockState).setCount(0)
    }

    fun unlock() {
        (value as LockState).release()
    }

    /**
     * Resolves the transport source from the lazy provider on every call, asks for a JSON-encoded
     * transport with a kind-7 transformer that wraps this instance, and schedules the event at
     * default priority.
     */
    fun sendSessionEvent(event: SessionEvent) {
        ((value as LazyProvider).get() as TransportSource as DefaultTransportSource)
            .getTransport("FIREBASE_APPQUALITY_SESSION", PayloadEncoding("json"),
                PayloadTransformer(7, this))
            .schedule(TransportEvent(event, EventPriority.DEFAULT, null), ScheduleCallback(10))
    }

    /**
     * `value` must be a DependencyPair whose first element is a ComponentRegistry and whose second
     * is a FocusChangeListener.
     */
    override fun create(): Any {
        val pair = value as DependencyPair
        return EngineComponent(pair.first as ComponentRegistry,
            pair.second as FocusChangeListener)
    }
    /**
     * Kind 3 sorts the input list in place with the stored comparator and returns that same list;
     * every other kind passes the input as a one-element array to the wrapped function.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        3 -> {
            Collections.sort(input as MutableList<Any?>, value as ItemComparator)
            input
        }

        else -> {
            ((value as FunctionWrapper).function as ArrayFunction).apply(arrayOf(input))
        }
    }

    /**
     * Each `readShortOrThrow` call consumes one byte (0..255), so the first byte becomes the high
     * half; bytes 0x01 then 0x02 give 0x0102 = 258.
     */
    override fun readIntBigEndian(): Int =
        (readShortOrThrow().toInt() shl 8) or readShortOrThrow().toInt()

    /**
     * `InputStream.read` signals end of data with -1; turning that into an exception stops callers
     * from folding -1 into a header value.
     */
    override fun readShortOrThrow(): Short {
        val i = (value as InputStream).read()
        if (i == -1) {
            throw EndOfStreamException()
        }
        return i.toShort()
    }

    /**
     * Returns how many bytes were actually skipped, and 0 for negative counts.
     */
    override fun skipBytes(n: Long): Long {
        if (n < 0L) {
            return 0L
        }
        var remaining = n
        while (remaining > 0) {
            val skipped = (value as InputStream).skip(remaining)
            // `skip` may return 0 without being at the end, so a one-byte `read` decides: -1 ends
            // the loop, otherwise that byte counts as skipped. With n = 10, skips of 4 and then 0,
            // and a read that hits end, the method returns 4.
            if (skipped > 0) {
                remaining -= skipped
            } else {
                if ((value as InputStream).read() == -1) break
                remaining--
            }
        }
        return n - remaining
    }

    override fun createResolverFetcher(uri: Uri): DataSourceFetcher =
        ContentUriFetcher(value as ContentResolver, uri, 1)

    /**
     * Reads the private "mCallback" field of the object in `value` by reflection; a missing field
     * is reported and yields null instead of throwing.
     */
    override fun getCallback(): Window.Callback? {
        return try {
            ClassLoaderHelper.readField("mCallback", value) as Window.Callback?
        } catch (e: NoSuchFieldException) {
            Diagnostics.report("Impl21", "getCallback", e)
            null
        }
    }

    /**
     * The kind picks the loader: 20 assets, 21 a delegating loader over the stored LoaderConfig,
     * 24 local URIs, anything else a URL loader. That last branch needs `value` to be another
     * NotificationParams, as kind 25 builds with an inner kind 22 holding a LoaderCache.
     */
    override fun createLoader(factory: MultiLoaderFactory): Loader = when (kind) {
        20 -> {
            AssetLoader(value as AssetManager, 0, this)
        }
        21 -> {
            DelegatingLoader(1, value as LoaderConfig)
        }
        24 -> {
            LocalUriLoader(this)
        }

        else -> {
            UrlLoader(value as NotificationParams)
        }
    }

    /**
     * Counterpart of `getCallback`; if the field is missing, the failure is reported and no
     * callback is installed.
     */
    override fun setCallback(callback: Window.Callback?) {
        try {
            ClassLoaderHelper.writeField(value, "mCallback", callback)
        } catch (e: NoSuchFieldException) {
            Diagnostics.report("Impl21", "setCallback", e)
        }
    }

    /**
     * Only message code 2 is handled, and it then requires a non-null Bundle; other codes are
     * ignored.
     */
    override fun handleEvents(what: Int, data: Bundle?) {
        if (what == 2) {
            val events = data!!.getString("events")
            (value as EventSink).accept(events)
        }
    }
    /**
     * Returns null for a missing or empty parameter and for malformed JSON; the malformed case is
     * logged with the short key.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val str = this.getParam(key)
        if (!TextUtils.isEmpty(str)) {
            try {
                return JSONArray(str)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key ${stripGcmPrefix(key)}: $str, falling back to default")
            }
        }
        return null
    }
    /**
     * The fallback key is used only when the exact key is absent, starts with "gcm.n." and the
     * rewritten key exists. For example, a missing "gcm.n.title" reads "gcm.notification.title";
     * if neither key is present, the lookup of the original key returns null.
     */
    fun getParam(key: String): String? {
        val bundle = value as Bundle
        var gcmKey = key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val notificationKey = if (key.startsWith("gcm.n.")) key.replace("gcm.n.", "gcm.notification.") else key
            if (bundle.containsKey(notificationKey)) gcmKey = notificationKey
        }
        return bundle.getString(gcmKey)
    }

    /**
     * Copies the bundle, then removes from the copy every key other than "from" and those starting
     * with "google.c.a.". Iterating the original's key set avoids changing the set being walked.
     */
    fun copyKeptKeys(): Bundle? {
        val bundle = value as Bundle
        val copy = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") copy.remove(key)
        }
        return copy
    }

    /**
     * Kotlin `==` calls `equals`, so a null needle matches a null element.
     */
    fun containsElement(needle: Any?): Boolean {
        val iterator = MultiIterator(3, this)
        while (iterator.hasNext()) {
            if (iterator.next() == needle) return true
        }
        return false
    }

    /**
     * Returns null for a missing, empty or non-integer parameter; only the parse failure is
     * logged.
     */
    fun getIntParam(key: String): Int? {
        val param = getParam(key)
        return if (!param.isNullOrEmpty()) {
            try {
                Integer.parseInt(param)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripGcmPrefix(key)}($param) into an int"
                )
                null
            } as Int?
        } else {
            null
        }
    }

    /**
     * Same rules as `getIntParam`, but for the fixed event-time key parsed as a long.
     */
    fun getEventTime(): Long? {
        val param = getParam("gcm.n.event_time")
        if (!TextUtils.isEmpty(param)) {
            try {
                return java.lang.Long.parseLong(param)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of ${stripGcmPrefix("gcm.n.event_time")}($param) into a long"
                )
            }
        }
        return null
    }

    /**
     * True for "1" or any casing of "true"; a missing parameter gives false, because
     * `Boolean.parseBoolean(null)` is false.
     */
    fun parseBooleanParam(str: String): Boolean {
        val param = getParam(str)
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    /**
     * Needs at least two entries. `optLong` turns non-numeric entries into 0, so [0, 500, "x"]
     * yields [0, 500, 0].
     */
    fun getVibratePattern(): LongArray? {
        val array = getJsonArrayParam("gcm.n.vibrate_timings")
            ?: return null
        try {
            if (array.length() <= 1) throw JSONException("vibrateTimings have invalid length")
            val timings = LongArray(array.length())
            for (index in timings.indices) {
                timings[index] = array.optLong(index)
            }
            return timings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: $array. Skipping setting vibrateTimings.")
            return null
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: $array. Skipping setting vibrateTimings.")
            return null
        }
    }

    /**
     * Expects exactly three entries: a color string, then two ints. For example, ["#00FF00", 100,
     * 200] yields [green, 100, 200].
     */
    fun getLightSettings(): IntArray? {
        val array = getJsonArrayParam("gcm.n.light_settings")
        if (array == null) {
            return null
        }
        val settings = IntArray(3)
        try {
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val argbStr = array.optString(0)
            // `Color.parseColor` throws IllegalArgumentException for an unknown color string,
            // which the second catch logs with its message.
            val parseColor = Color.parseColor(argbStr)
            if (parseColor == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = parseColor
            settings[1] = array.optInt(1)
            settings[2] = array.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: $array. Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w("NotificationParams", "LightSettings is invalid: $array. ${e.message}. Skipping setting LightSettings")
        }
        return null
    }

    fun getLocKey(key: String): String? = getParam("${key}_loc_key")

    /**
     * `optString` converts each entry to text, so numeric arguments become strings before
     * formatting.
     */
    fun getLocArgs(key: String): Array<String?>? {
        val array = getJsonArrayParam("${key}_loc_args")
            ?: return null
        val braces = arrayOfNulls<String>(array.length())
        for (index in braces.indices) {
            braces[index] = array.optString(index)
        }
        return braces
    }

    /**
     * A literal parameter wins. Otherwise the "<key>_loc_key" parameter names a string resource in
     * `packageName`, formatted with "<key>_loc_args" when present; a missing resource or too few
     * format arguments yields null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        var parameter = getParam(key)
        if (!TextUtils.isEmpty(parameter)) return parameter
        val resName = getLocKey(key)
        if (!TextUtils.isEmpty(resName)) {
            val identifier = resources.getIdentifier(resName, "string", packageName)
            // `getIdentifier` returns 0 when no resource has that name.
            if (identifier == 0) {
                Log.w("NotificationParams", stripGcmPrefix("${key}_loc_key") + " resource not found: " + key + " Default value will be used.")
                return null
            }
            val locArgs = getLocArgs(key)
            return if (locArgs == null) {
                resources.getString(identifier)
            } else try {
                resources.getString(identifier, *locArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(locArgs) + " Default value will be used.", e)
                null
            }
        }
        return null
    }


    /**
     * `value` must be an EventLogger. The `importance` variable holds a fresh id from IdGenerator,
     * not an importance level.
     */
    fun showNotification(mTitle: Long, mTitleKey: Int, secondCode: Int, thirdCode: Int, type: Int, flag: Boolean, mInboxStyleLines: ArrayList<*>?, lastFlag: Boolean) {
        val params = this.value as EventLogger
        val mVibrationPattern = params.dispatcher

        val importance = IdGenerator.next()
        var priority = 1
        // Maps the type's ordinal through the table: 1→1, 2→3, 3→2, 4→4. Any other or absent
        // mapping gives 5.
        when (EventTypeMappings.ordinalMap[EnumOrdinals.ordinalOf(type)]) {
            1 -> priority = 1
            2 -> priority = 3
            3 -> priority = 2
            4 -> priority = 4
            else -> priority = 5
        }


        // The line list is mapped only when both the list and the logger's mapper are non-null;
        // otherwise the record carries null.
        val filteredLines = NotificationParams.filterList(mInboxStyleLines, params.mapper)
        EventDispatcher.dispatch(EventRecord(importance, mTitle, mTitleKey, secondCode, thirdCode, priority, flag, filteredLines, lastFlag), null)
    }

    /**
     * For a lock (kind 6), reads the count while holding the lock's own monitor, so it sees a
     * consistent value.
     */
    override fun toString(): String = when (kind) {
        6 -> {
            val lock = value as LockState
            val locked = synchronized(lock.lockObject) { lock.count > 0 }
            "Lock(isLocked: $locked)"
        }
        else -> super.toString()
    }
    /**
     * Copies the stream into the file through a pooled 64 KiB buffer. It returns true only after
     * every byte is written and the file is closed, and an IOException makes it return false.
     */
    override fun encodeToFile(data: Any?, file: File?, options: EncodeOptions?): Boolean {
        val inputStream = data as InputStream?
        val byteArrayPool = value as BufferPool
        val bArr = byteArrayPool.acquire(65536, ByteArray::class.java) as ByteArray

        var success = false
        var fileOutputStream: OutputStream? = null
        try {
            var read: Int
            fileOutputStream = FileOutputStream(file)
            while (inputStream!!.read(bArr).also { read = it } != -1) {
                fileOutputStream.write(bArr, 0, read)
            }
            fileOutputStream.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            fileOutputStream?.let {
                try { it.close() } catch (ignored: IOException) {}
            }
            byteArrayPool.release(bArr)
        }
        return success
    }
    override fun openAsset(manager: AssetManager?, path: String?): DataSourceFetcher {
        return AssetPathFetcher(manager, path, 0)
    }

    /**
     * Kind 18 wraps the context in a ContextBinding.
     */
    constructor(context: Context) : this(18, ContextBinding(context, 3))

    /**
     * Kind 6 starts with a count of 0, or 1 when `locked` is true, which `toString` then reports
     * as locked.
     */
    constructor(locked: Boolean) : this(6,
        LockState(0)
            .also {
                if (locked) {
                    it.setCount(1)
                }
            }
    )

    /**
     * "this$0" is the field through which an inner-class instance refers to its enclosing
     * instance; a null result throws here.
     */
    constructor(rootView: View) : this(7,
        ClassLoaderHelper.readField("this\$0", rootView)!!
    )


    /**
     * Only kinds 16, 17, 21, 22 and 25 get a prepared value; every other kind starts with a null
     * `value`.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            16 -> HashMap<Any?, Any?>()
            17 -> ArrayDeque<Any?>()
            21 -> LoaderConfig(7)
            22 -> LoaderCache(500L)
            25 -> NotificationParams(22)
            else -> null
        }
    )

    /**
     * Stores a copy of the bundle, so later changes to the caller's bundle are not seen; a null
     * bundle throws a NullPointerException naming "data".
     */
    constructor(bundle: Bundle?) : this(5, Bundle(bundle ?: throw NullPointerException("data")))
    constructor(owner: SourceOwner, binding: ValueBinding) : this(28, binding)

    /**
     * A thread pool with no core threads and no practical upper limit. The SynchronousQueue hands
     * each task straight to an idle thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: NamedThreadFactory) : this(
        11,
        ThreadPoolExecutor(
            0, Integer.MAX_VALUE,
            60L, TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(), threadFactory
        )
    )

    companion object {
        // Removes the six-character "gcm.n." prefix for log messages, so "gcm.n.title" becomes
        // "title".
        @JvmStatic
        fun stripGcmPrefix(str: String): String = if (str.startsWith("gcm.n.")) str.substring(6) else str

        // True when either the "gcm.n.e" key or its "gcm.notification.e" form holds exactly "1".
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            if ("1" == bundle.getString("gcm.n.e")) return true
            return "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        // Returns null unless both the list and the mapper are present.
        @JvmStatic
        fun filterList(
            list: ArrayList<*>?,
            mapper: ListMapper?
        ): List<Any?>? {
            if (list != null && mapper != null) {
                return ListMapping.mapAll(list, mapper, false)
            }
            return null
        }
    }
}
