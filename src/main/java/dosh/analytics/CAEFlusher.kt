/*
 * Uploads every stored CAE batch once, after an optional delay, and reports one combined result
 * through resultFunction. A state machine guards this. flush starts only from IDLE, sets WAITING
 * during the delay, then RUNNING, and the subscriber sets FINISHED at the end. cancel succeeds
 * only before RUNNING. Each batch goes through sendBatch, which posts it and then deletes it or
 * saves it back with a higher retry count. An instance runs at most once, because flush does
 * nothing after FINISHED or CANCELLED.
 */
package dosh.analytics

import dosh.cae.dto.CAEBatch
import dosh.core.utils.noOp
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.Subscription
import storage.CaeStorage
import java.util.concurrent.TimeUnit

class CAEFlusher(
    private val caeStorage: CaeStorage,
    private val caeSender: CaeBatchUploader,
    private val startDelay: Int,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val resultFunction: (CaeFlushResult) -> Unit
) {

    private enum class FlusherState {
        IDLE,
        WAITING,
        RUNNING,
        FINISHED,
        CANCELLED
    }

    private var subscription: Subscription? = null
    /**
     * Volatile because the state is written on the main scheduler and in synchronized blocks,
     * while flush reads it without a lock.
     */
    @Volatile
    private var state = FlusherState.IDLE

    // Sends one batch, then removes it or keeps it for a retry depending on the result
    private fun sendBatch(s: CAEBatch): Single<CAERequestResult> {
        return caeSender.postBatch(s)
            .flatMap {
                when (it) {
                    // Both outcomes delete the stored batch, so it is not sent again.
                    CAERequestResult.Success, is CAERequestResult.NonRetrievableError -> caeStorage.removeBatch(s)
                    CAERequestResult.RetrievableError -> {
                        // The counter goes up by one, for example from 0 to 1, and inFlight is
                        // cleared before saving. Once isRetrievable returns false, the batch is
                        // deleted instead.
                        s.retryCounter += 1
                        s.inFlight = false
                        when {
                            s.isRetrievable() -> caeStorage.updateBatch(s)
                            else -> caeStorage.removeBatch(s)
                        }
                    }
                }
                    .toSingle { it }
            }
            .onErrorReturn { t -> CAERequestResult.NonRetrievableError(t) }
    }

    @Synchronized
    fun cancel() = when (state) {
        FlusherState.WAITING -> {
            subscription?.unsubscribe()
            state = FlusherState.CANCELLED
            resultFunction(CaeFlushResult.CANCELLED)
            true
        }
        FlusherState.RUNNING -> false
        FlusherState.FINISHED -> true
        else -> {
            state = FlusherState.CANCELLED
            resultFunction(CaeFlushResult.CANCELLED)
            true
        }
    }

    fun flush() {
        if (state != FlusherState.IDLE) {
            return
        }
        state = FlusherState.WAITING
        val delay =
            if (startDelay > 0) Observable.timer(startDelay.toLong(), TimeUnit.SECONDS, computationScheduler)
            else Observable.just(0)
        subscription = delay.filter {
            // Synchronized with cancel. If cancel runs first, the emission is filtered out and no
            // upload starts. Otherwise cancel sees RUNNING and returns false.
            synchronized(this) {
                if (state == FlusherState.WAITING) {
                    state = FlusherState.RUNNING
                    true
                } else false
            }
        }
            .flatMap { caeStorage.getBatches().toObservable() }
            .flatMapIterable { it }
            .flatMap({ sendBatch(it).toObservable() }, 5)
            .toList()
            .map {
                // Any retrievable error outranks non-retrievable ones. For example, results
                // [Success, NonRetrievable, Retrievable] give RETRIEVABLE_ERRORS. An empty batch
                // list gives SUCCESS.
                var hasRetrievableError = false
                var hasNonRetrievableError = false
                it.forEach {
                    when (it) {
                        CAERequestResult.RetrievableError -> hasRetrievableError = true
                        is CAERequestResult.NonRetrievableError -> hasNonRetrievableError = true
                        else -> noOp()
                    }
                }
                when {
                    hasRetrievableError -> CaeFlushResult.RETRIEVABLE_ERRORS
                    hasNonRetrievableError -> CaeFlushResult.NON_RETRIEVABLE_ERRORS
                    else -> CaeFlushResult.SUCCESS
                }
            }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ result ->
                resultFunction(result)
                // The state becomes FINISHED only after the callback has run.
                state = FlusherState.FINISHED
            }) {
                // An upstream error, for example from getBatches, is reported as
                // NON_RETRIEVABLE_ERRORS.
                resultFunction(CaeFlushResult.NON_RETRIEVABLE_ERRORS)
                state = FlusherState.FINISHED
            }
    }

    companion object
}
