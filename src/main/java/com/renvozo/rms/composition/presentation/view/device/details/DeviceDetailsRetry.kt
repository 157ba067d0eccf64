/*
 * Callback that forwards each invocation to DeviceDetailsViewModel.onRetry and holds no state of
 * its own.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import com.renvozo.features.devicedetails.DeviceDetailsViewModel

internal class DeviceDetailsRetry(private val model: DeviceDetailsViewModel) : Function0<Unit> {
    override operator fun invoke() {
        model.onRetry()
    }
}
