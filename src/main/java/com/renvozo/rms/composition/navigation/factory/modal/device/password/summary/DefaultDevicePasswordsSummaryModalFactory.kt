package com.renvozo.rms.composition.navigation.factory.modal.device.password.summary

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.renvozo.features.devicepasswordssummary.DevicePasswordsSummaryViewModel
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.composition.navigation.modals.device.password.summary.DevicePasswordsSummaryModalFactory
import com.renvozo.rms.composition.presentation.view.device.password.summary.DevicePasswordsSummaryView

class DefaultDevicePasswordsSummaryModalFactory : DevicePasswordsSummaryModalFactory {
    @Composable
    override fun Compose(viewModel: DevicePasswordsSummaryViewModel) {
        // Back closes the modal through the view model, like the close button.
        BackHandler(onBack = viewModel::onClose)

        TLTModalScaffold(
            topBar = { TLTModalTopBar(title = "Passwords summary") }
        ) {
            DevicePasswordsSummaryView(viewModel)
        }
    }
}
