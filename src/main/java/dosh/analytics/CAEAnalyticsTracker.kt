/*
 * Turns screen views, named events, errors, raw event data and SDK lifecycle changes into CAE
 * event objects and hands them to a CaeDispatcher for storage. Each tracking method first checks
 * the excluded-name list and returns early on a match. Otherwise it builds base props from the
 * session info, stamps the current user id, marketplace id, location and experiment variants onto
 * the event, and stores it. Setters such as onUserId, setExperiments and setExcludedEvents change
 * that shared state, so they affect only events tracked after them. The storage builds new batches
 * through caeBatchFactory, which reads the same user fields when each batch is made.
 */
package dosh.analytics

import android.app.Application
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import dosh.cae.analytics.AnalyticsProvider
import dosh.cae.analytics.AttributesUtil
import dosh.cae.analytics.Screen
import dosh.cae.dto.CAEBatch
import dosh.cae.event.CAEBaseEvent
import dosh.cae.event.CAEErrorEvent
import dosh.cae.event.CAEEvent
import dosh.cae.event.CAELifeCycleEvent
import dosh.cae.event.CAEScreenEvent
import dosh.cae.model.CAEBaseEventProps
import dosh.cae.model.CAEDevice
import dosh.cae.model.CAEEventData
import dosh.cae.model.CAEVariant
import dosh.cae.storage.CAEDatabase
import dosh.core.Location
import dosh.core.model.Experiments
import dosh.core.monitors.LifecycleMonitorStore
import okhttp3.OkHttpClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import storage.CaeStorage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class CAEAnalyticsTracker(
    private val lifecycleMonitorStore: LifecycleMonitorStore,
    private val application: Application,
    private val okHttpClient: OkHttpClient,
    private val caeProperties: BaseUrlProperties,
    private val caeBaseInfoProvider: CaeSessionInfo,
    private val caeDeviceProvider: CaeDeviceInfoFactory,
    private val caeEventProvider: CaeEventBroadcaster = CaeEventBroadcaster,
) : AnalyticsProvider, CaeProvider {

    /**
     * Only onUserId changes this. While it is null, applyUserContext leaves the event's own user
     * id untouched.
     */
    final override var userId: String? = null
        private set
    private var location: Location? = null
    private var marketplaceUserId: String? = null
    private var eventSender: CaeDispatcher? = null
    /**
     * Keyed by experiment name, so if two experiments share a name, the later one wins.
     */
    private val experimentVariants = mutableMapOf<String, CAEVariant>()
    private val excludedEvents = mutableListOf<String>()

    /**
     * Built once and shared with the storage and the dispatcher. Its date pattern matches the one
     * caeBatchFactory uses for batch timestamps.
     */
    val gson: Gson by lazy { GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create() }

    /**
     * Gives null rather than an empty list when no experiments are set, so applyUserContext skips
     * the variants field entirely.
     */
    private val variants: List<CAEVariant>?
        get() = when {
            experimentVariants.isEmpty() -> null
            else -> experimentVariants.values.toList()
        }

    /**
     * Rebuilt on every read, so each batch carries the device details current at that moment.
     */
    private val caeDevice: CAEDevice
        get() = caeDeviceProvider.buildDevice()

    // Copies the current user, location and experiment context onto the event
    private fun applyUserContext(caeBaseEvent: CAEBaseEvent) =
        caeBaseEvent.also {
            userId?.let { caeBaseEvent.userId = it }
            marketplaceUserId?.let { caeBaseEvent.marketplaceUserId = it }
            location?.let { caeBaseEvent.location = it }
            variants?.let { caeBaseEvent.variants = it }
        }

    private fun createEventSender(): CaeDispatcher {
        val database = CAEDatabase.getInstance(application)
        // caeBatchFactory is passed as a function reference, so each batch picks up userId and
        // marketplaceUserId when it is created, not when the sender was built.
        val caeStorage =
            CaeStorage(database, gson, ::caeBatchFactory, Schedulers.io(), AndroidSchedulers.mainThread())
        return CaeDispatcher(
            lifecycleMonitorStore,
            gson,
            caeStorage,
            Schedulers.computation(),
            Schedulers.computation(),
            AndroidSchedulers.mainThread(),
            okHttpClient,
            caeProperties.baseUrl
        )
    }

    private fun buildBaseEventProps(): CAEBaseEventProps =
        CAEBaseEventProps(
            caeBaseInfoProvider.appVersion,
            caeBaseInfoProvider.appId,
            caeBaseInfoProvider.sdkVersion,
            caeBaseInfoProvider.installId,
            caeBaseInfoProvider.sessionId,
            caeBaseInfoProvider.sessionStartDate,
            caeBaseInfoProvider.timeZoneId,
            caeBaseInfoProvider.languages
        )

    // Created lazily on first use
    private fun getEventSender(): CaeDispatcher = eventSender ?: createEventSender().also { eventSender = it }

    override fun onScreen(screen: Screen) {
        val stateName = screen.state
        // The broadcaster is told before the exclusion check, so its listeners still see excluded
        // screens.
        caeEventProvider.dispatch(stateName)
        if (excludedEvents.contains(stateName)) {
            return
        }
        val event = CAEScreenEvent(buildBaseEventProps(), stateName)
        applyUserContext(event)
        getEventSender().storeEvent(event)
    }

    override fun onEvent(eventName: String, vararg attributes: Pair<String, Any>) {
        // As in onScreen, listeners get the event name and attributes even when the event is
        // excluded from storage.
        caeEventProvider.dispatch(eventName, attributes.toList())
        if (excludedEvents.contains(eventName)) {
            return
        }
        val attributeMap = AttributesUtil.toMap(attributes)
        val event = CAEEvent(buildBaseEventProps(), eventName, attributeMap)
        applyUserContext(event)
        getEventSender().storeEvent(event)
    }

    // Builds an empty batch carrying the device and app context
    internal fun caeBatchFactory(): CAEBatch {
        val device = gson.toJsonTree(caeDevice).asJsonObject
        // Locale.US keeps the timestamp's digits and format the same whatever the device locale
        // is.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            .format(Date())
        val languagesJsonElement = gson.toJsonTree(caeBaseInfoProvider.languages).asJsonArray
        return CAEBatch(
            device,
            timeStamp,
            caeBaseInfoProvider.appVersion,
            caeBaseInfoProvider.sdkVersion,
            caeBaseInfoProvider.appId,
            languagesJsonElement,
            caeBaseInfoProvider.installId,
            userId,
            marketplaceUserId,
            JsonArray()
        )
    }

    open fun setExcludedEvents(excludedEvents: List<String>) {
        // Replaces the whole list rather than appending, so names left out of a later call are
        // tracked again.
        this.excludedEvents.clear()
        this.excludedEvents.addAll(excludedEvents)
    }

    open fun setExperiments(experiments: Experiments) {
        // Cleared first so that experiments missing from the new set drop out of later events.
        experimentVariants.clear()
        experiments.experimentsMap.values.forEach {
            experimentVariants[it.name] = CAEVariant(it.name, it.variant)
        }
    }

    open fun trackError(message: String, code: String, severity: String, vararg attributes: Pair<String, Any>) {
        // Errors are filtered by their code, not by their message.
        if (excludedEvents.contains(code)) {
            return
        }
        val eventProps = AttributesUtil.toMap(attributes)
        val event = CAEErrorEvent(buildBaseEventProps(), eventProps, severity, message, code)
        applyUserContext(event)
        getEventSender().storeEvent(event)
    }

    open fun trackEventData(eventData: CAEEventData) {
        if (excludedEvents.contains(eventData.eventName)) {
            return
        }
        val event: CAEBaseEvent = CAEEvent(buildBaseEventProps(), eventData.eventName, eventData.attributes)
        applyUserContext(event)
        // This runs after applyUserContext: with overrideUserId the current user id is set, even
        // null; otherwise the event data's own user id replaces it only when it has one.
        if (eventData.overrideUserId) {
            event.userId = userId
        } else {
            eventData.userId?.let { event.userId = it }
        }
        getEventSender().storeEvent(event)
    }

    internal open fun trackLifeCycleEvent(sdkLifeCycleEvent: CAELifeCycleEvent.SDKLifeCycleEvent) {
        // Lifecycle events are filtered by their state string, so the excluded list can name
        // lifecycle states as well.
        if (excludedEvents.contains(sdkLifeCycleEvent.state)) {
            return
        }
        val event = CAELifeCycleEvent(buildBaseEventProps(), sdkLifeCycleEvent)
        applyUserContext(event)
        getEventSender().storeEvent(event)
    }

    override fun onUserId(userId: String) {
        this.userId = userId
    }

    override fun onLocation(location: Location?) {
        this.location = location
    }

    fun setMarketplaceUserId(marketId: String?) {
        marketplaceUserId = marketId
    }

    data class CAEAmazonError constructor(val message: String?, val code: String?)
}
