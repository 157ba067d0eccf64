/*
 * Disposable effect result whose dispose does nothing, for effects without cleanup.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_vpn_device

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposableEffectResult : DisposableEffectResult {
    override fun dispose() = Unit
}
