/*
 * Holds the fields of one analytics event as a mutable, open property bag. Every field starts
 * unset and is filled in by whatever builds the event. Only eventType is non-null, so it must be
 * assigned before it is read. The four property maps are nullable rather than empty, so readers
 * must handle null.
 */
package app.analytics.model

import com.google.firebase.messaging.t_2
import java.util.LinkedHashMap

open class AnalyticsEvent {
    /**
     * Declared lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventType: String
    /**
     * LinkedHashMap keeps insertion order when the properties are iterated.
     */
    var eventProperties: LinkedHashMap<String, Any>? = null
    var userProperties: LinkedHashMap<String, Any>? = null
    var groupProperties: LinkedHashMap<String, Any>? = null
    var contextProperties: LinkedHashMap<String, Any>? = null
    var userId: String? = null
    var deviceId: String? = null
    var timestamp: Long? = null
    var sessionId: Long? = null
    var versionCode: Long? = null
    var language: String? = null
    var revenue: Double? = null
    var quantity: Double? = null
    var ip: String? = null
    var country: String? = null
    var region: String? = null
    var city: String? = null
    var dma: String? = null
    var carrier: String? = null
    var appVersion: String? = null
    var appName: String? = null
    var brand: String? = null
    var model: String? = null
    var manufacturer: String? = null
    var osFamily: String? = null
    var advertisingId: String? = null
    var idfa: String? = null
    var idfv: String? = null
    var userAgentValue: String? = null
    var lang: String? = null
    var insertId: String? = null
    var deviceFamily: String? = null
    var deviceType: String? = null
    var remoteMessage: t_2? = null
    var eventData: EventProperties? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var sequenceNumber: Int? = null
    var osName: String? = null
    var osVersion: String? = null
    var deviceBrand: String? = null
    var sdkName: String? = null
}
