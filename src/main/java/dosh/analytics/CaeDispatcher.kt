/*
 * Persists analytics events to CaeStorage and uploads them in batches through a single tracked
 * CAEFlusher held in flushJob. Storing an event or returning to the foreground requests a delayed
 * flush, while going to the background requests an immediate one. scheduleFlush ignores requests
 * while a job exists. The flusher reports back through flushResultHandler, which clears flushJob
 * and, after retriable errors, reschedules with a growing delay unless the background has set
 * flushPending.
 */
package dosh.analytics

import com.google.gson.Gson
import dosh.cae.event.CAEBaseEvent
import dosh.core.log.DoshLogger
import dosh.core.monitors.LifecycleMonitorStore
import dosh.core.monitors.LifecycleMonitorStore.ApplicationState
import dosh.core.utils.noOp
import kotlin.math.pow
import kotlin.math.roundToInt
import okhttp3.OkHttpClient
import rx.Scheduler
import storage.CaeStorage

class CaeDispatcher(
    lifecycleMonitorStore: LifecycleMonitorStore,
    private val gson: Gson,
    private val caeStorage: CaeStorage,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    okHttpClient: OkHttpClient,
    url: String,
    private val caeScheduledFlushFactory: (CaeStorage, CaeBatchUploader, Int, Scheduler, Scheduler, Scheduler, (CaeFlushResult) -> Unit) -> CAEFlusher =
        { caeStorage, caeSender, delay, computationScheduler, ioScheduler, mainScheduler, caeFlushResultFunction ->
            CAEFlusher(
                caeStorage,
                caeSender,
                delay,
                computationScheduler,
                ioScheduler,
                mainScheduler,
                caeFlushResultFunction
            )
        },
) {
    private var flushJob: CAEFlusher? = null
    private var retryCount = 0
    private var flushPending = false
    // Lazy, so the uploader is only built when the first flush job is created.
    private val sender = lazy { CaeBatchUploader(gson, okHttpClient, url) }

    // flushJob is cleared first so the reschedule below can create a new job. While flushPending
    // is set, retriable failures wait for the next lifecycle change or stored event.
    private val flushResultHandler: (CaeFlushResult) -> Unit = {
        flushJob = null
        when (it) {
            CaeFlushResult.SUCCESS -> retryCount = 0
            CaeFlushResult.RETRIEVABLE_ERRORS -> {
                if (!flushPending) {
                    incrementRetry()
                    scheduleFlush(immediate = false)
                }
            }
            CaeFlushResult.NON_RETRIEVABLE_ERRORS, CaeFlushResult.CANCELLED -> noOp()
        }
    }

    init {
        // Exceptions from lifecycle handling and errors from the stream are both swallowed.
        lifecycleMonitorStore.applicationLifecycleState.subscribe({
            try {
                when (it) {
                    ApplicationState.BACKGROUND -> onBackground()
                    ApplicationState.FOREGROUND -> onForeground()
                    else -> noOp()
                }
            } catch (exception: Exception) {
                noOp()
            }
        }, { noOp() })
    }

    fun storeEvent(caeBaseEvent: CAEBaseEvent) {
        caeStorage.store(caeBaseEvent, { scheduleFlush(immediate = false) }, { error: Throwable ->
            DoshLogger.e("CAEDispatcher", "An error has occurred storing a cae event", error)
        })
    }

    private fun getSender(): CaeBatchUploader = sender.value

    // Backoff: 5 without failures, otherwise 4^retryCount.
    private fun nextDelay(): Int {
        return if (retryCount == 0) 5 else 4.0.pow(retryCount).roundToInt()
    }

    private fun incrementRetry() {
        // Retries are capped at 8, so nextDelay tops out at 4^8 = 65536. The first retry gives 4,
        // which is below the 5 used when there are no failures.
        retryCount = minOf(retryCount + 1, 8)
    }

    private fun onBackground() {
        // A null job compares as not false, so this flushes immediately when no job exists or
        // cancel succeeded. A job that refuses cancellation is left running.
        if (flushJob?.cancel() != false) {
            flushJob = null
            scheduleFlush(immediate = true)
        }
        flushPending = true
    }

    private fun onForeground() {
        flushPending = false
        retryCount = 0
        scheduleFlush(immediate = false)
    }

    private fun scheduleFlush(immediate: Boolean) {
        if (flushJob == null) {
            val delay = if (immediate) 0 else nextDelay()
            val job = caeScheduledFlushFactory(
                caeStorage,
                getSender(),
                delay,
                computationScheduler,
                ioScheduler,
                mainScheduler,
                flushResultHandler
            )
            // flushJob is assigned before flush() so that a result delivered synchronously still
            // clears it, instead of being overwritten by a finished job.
            flushJob = job
            job.flush()
        }
    }

    companion object
}
