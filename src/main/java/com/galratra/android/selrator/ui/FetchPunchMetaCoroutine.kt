/*
 * Loads the punch state through the presenter and hands it back through the shared status
 * reference.
 */
package com.galratra.android.selrator.ui

import com.galratra.android.selrator.RefreshMetaResult
import kotlin.jvm.internal.Ref

internal suspend fun SelraTorFragment.fetchPunchMetaCoroutine(
    status: Ref.ObjectRef<RefreshMetaResult>
) {
    status.element = presenter.loadPunchState()
}
