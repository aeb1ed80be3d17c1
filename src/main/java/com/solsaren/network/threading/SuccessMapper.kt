/*
 * Reduces a feature-activation response to its success flag, giving false when activateFeatures is
 * absent.
 */
package com.solsaren.network.threading

import app.contentfeed.ActivateFeaturesMutation
import rx.functions.Func1

internal object SuccessMapper : Func1<ActivateFeaturesMutation.ActivateFeaturesData, Boolean> {
    override fun call(data: ActivateFeaturesMutation.ActivateFeaturesData): Boolean = data.activateFeatures?.success ?: false
}
