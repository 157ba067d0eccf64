/*
 * Shared no-argument callback that does nothing, for places that need a click handler with no
 * effect.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location


internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
        // Intentionally empty.
    }
}
