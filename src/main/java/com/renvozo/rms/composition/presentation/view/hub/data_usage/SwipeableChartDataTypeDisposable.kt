/*
 * DisposableEffectResult whose dispose does nothing, so leaving composition triggers no cleanup.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.runtime.DisposableEffectResult

class SwipeableChartDataTypeDisposable : DisposableEffectResult {
    override fun dispose() {
        // Nothing to release
    }
}
