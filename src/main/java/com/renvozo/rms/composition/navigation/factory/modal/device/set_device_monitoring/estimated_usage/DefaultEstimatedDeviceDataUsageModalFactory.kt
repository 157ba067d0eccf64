package com.renvozo.rms.composition.navigation.factory.modal.device.set_device_monitoring.estimated_usage

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.setdevicemonitoring.EstimatedDeviceDataUsage
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.device.set_device_monitoring.estimated_usage.EstimatedDeviceDataUsageModalFactory
import com.renvozo.rms.composition.presentation.view.device.set_device_monitoring.estimated_usage.EstimatedDeviceDataUsageView

class DefaultEstimatedDeviceDataUsageModalFactory : EstimatedDeviceDataUsageModalFactory {
    @Composable
    override fun Compose(usage: EstimatedDeviceDataUsage, onClose: () -> Unit) {
        // Back presses close the modal, the same as its close button.
        BackHandler(onBack = onClose)

        TLTModalScaffold(
            topBar = { TLTModalTopBar(title = "Estimated monthly data usage") }
        ) {
            EstimatedDeviceDataUsageView(usage)
        }
    }
}
