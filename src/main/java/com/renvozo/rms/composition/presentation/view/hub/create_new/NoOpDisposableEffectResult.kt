/*
 * DisposableEffectResult whose dispose call does nothing and returns Unit.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposableEffectResult : DisposableEffectResult {

    override fun dispose() = Unit
}
