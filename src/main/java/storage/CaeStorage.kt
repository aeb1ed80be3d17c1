package storage

import com.google.gson.Gson
import dosh.cae.dto.CAEBatch
import dosh.cae.event.CAEBaseEvent
import dosh.cae.storage.CAEDatabase
import rx.Completable
import rx.Scheduler
import rx.Single

/**
 * Keeps CAE events in batches in the CAE database: a new event goes into the newest batch that is
 * neither full nor being sent, else into a new batch from batchFactory. The flusher takes the
 * batches to send (marking them in flight) and removes or updates them after the upload.
 */
class CaeStorage(
    private val database: CAEDatabase,
    private val gson: Gson,
    private val batchFactory: () -> CAEBatch,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) {

    private fun load(stored: CAEDatabase.StoredBatch): CAEBatch =
        gson.fromJson(stored.json, CAEBatch::class.java).also {
            it.id = stored.id
            it.retryCounter = stored.retryCounter
            it.inFlight = stored.inFlight
        }

    fun store(event: CAEBaseEvent, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        Completable.fromAction {
            synchronized(database) {
                val element = gson.toJsonTree(event)
                val open = database.batches().lastOrNull { !it.inFlight }?.let { load(it) }
                if (open != null && !open.isFull()) {
                    open.addEvent(element)
                    database.update(open.id, gson.toJson(open), open.retryCounter, false)
                } else {
                    val batch = batchFactory()
                    batch.addEvent(element)
                    database.insert(gson.toJson(batch))
                }
            }
        }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({ onSuccess() }, { onError(it) })
    }

    /**
     * The batches not yet being sent; they are marked in flight.
     */
    fun getBatches(): Single<List<CAEBatch>> = Single.fromCallable {
        synchronized(database) {
            database.batches().filter { !it.inFlight }.map { stored ->
                load(stored).also {
                    it.inFlight = true
                    database.update(it.id, stored.json, it.retryCounter, true)
                }
            }
        }
    }

    fun removeBatch(batch: CAEBatch): Completable = Completable.fromAction {
        synchronized(database) { database.delete(batch.id) }
    }

    fun updateBatch(batch: CAEBatch): Completable = Completable.fromAction {
        synchronized(database) { database.update(batch.id, gson.toJson(batch), batch.retryCounter, batch.inFlight) }
    }
}
