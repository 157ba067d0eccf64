/*
 * Shows an estimated device data usage value in a modal. Koin supplies the factory that draws it
 * and the delegate that closes it. The modal holds only the usage value and passes it on
 * unchanged.
 */
package com.renvozo.rms.composition.navigation.modals.device.set_device_monitoring.estimated_usage

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.setdevicemonitoring.EstimatedDeviceDataUsage
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class EstimatedDeviceDataUsageModal(
    private val usage: EstimatedDeviceDataUsage
) : Modal, KoinComponent {

    /**
     * Resolved once, when the modal is built, so a missing Koin definition fails at construction
     * rather than on first draw.
     */
    private val factory: EstimatedDeviceDataUsageModalFactory = get()
    /**
     * The delegate is looked up each time the lambda runs, not when the modal is built.
     */
    private val onClose = { get<ModalDelegate>().onClose() }

    @Composable
    override fun Compose() {
        factory.Compose(usage, onClose)
    }
}
