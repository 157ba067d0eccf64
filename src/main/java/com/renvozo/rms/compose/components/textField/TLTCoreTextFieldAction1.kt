/*
 * Supplies a callback that does nothing, usable as a default action.
 */
package com.renvozo.rms.compose.components.textField

internal object TLTCoreTextFieldAction1 : Function0<Unit> {
    override fun invoke() {
        // No-op default action
    }
}
