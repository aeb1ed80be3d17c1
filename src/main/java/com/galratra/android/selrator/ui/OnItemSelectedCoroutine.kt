/*
 * Handles a spinner selection by loading punch state and checking for unsynced punches in parallel
 * on the fragment's scope. Then, on the main thread, it stops the refresh indicator. If the loaded
 * status is UNAUTHORIZED, it logs this and shows a dialog that can restore the previous selection.
 */
package com.galratra.android.selrator.ui

import com.galratra.android.selrator.SelraTorResult
import com.galratra.android.selrator.RefreshMetaResult
import app.util2.AppLog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal suspend fun SelraTorFragment.onItemSelectedCoroutine(
    status: Ref.ObjectRef<RefreshMetaResult>,
    previousIndex: Ref.IntRef,
    position: Int
) {
    val refreshMetaDeferred = coroutineScope.async {
        fetchPunchMetaCoroutine(status)
    }

    val recentPunchesDeferred = coroutineScope.async {
        fetchRecentPunchCoroutine()
    }

    // Both jobs must finish before status.element is read below.
    awaitAll(refreshMetaDeferred, recentPunchesDeferred)

    withContext(Dispatchers.Main) {
        refreshStopCoroutine()
    }

    if (status.element.status == SelraTorResult.UNAUTHORIZED) {
        AppLog.logger.log("SelraTorFragment", "Unauthorized to get punch meta")
        withContext(Dispatchers.Main) {
            unauthorizedDialogCoroutine(status, previousIndex, position)
        }
    }
}
