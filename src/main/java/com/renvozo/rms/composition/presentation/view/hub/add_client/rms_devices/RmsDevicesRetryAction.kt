/*
 * Wraps the view model's retry handler as a plain `() -> Unit`, so it can be passed wherever an
 * action lambda is expected.
 */
package com.renvozo.rms.composition.presentation.view.hub.add_client.rms_devices

import com.renvozo.features.addhubclient.device.AddDeviceHubClientViewModel

/** Retry action: dispatches the view-model's retry handler. */
@Suppress("FunctionName")
internal class RmsDevicesRetryAction(
    private val viewModel: AddDeviceHubClientViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onRetry()
    }
}
