/*
 * Renders the device actions modal as a scaffold: its top bar shows the device's status dot and
 * name, and its body lists the categorized actions. Both the system back press and a click on an
 * action item close the modal through the same delegate callback.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.actions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.StatusCircle
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.compose.components.layout.TLTModalTopBarTitle
import com.renvozo.rms.composition.compose.colors.toColor
import com.renvozo.rms.composition.navigation.delegate.ModalDelegate
import com.renvozo.rms.composition.navigation.modals.device.actions.DeviceActionsModalFactory
import com.renvozo.rms.composition.presentation.view.device.actions.DeviceActionsView
import com.renvozo.rms.features.common.domain.model.device.DeviceActionsCategory
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

/**
 * Holds no state, so everything it draws comes from the arguments passed to Compose, and one
 * instance can serve any device.
 */
class DefaultDeviceActionsModalFactory : DeviceActionsModalFactory {
    @Composable
    override fun Compose(
        deviceDetails: DeviceDetails,
        categorizedActions: List<DeviceActionsCategory>,
        modalDelegate: ModalDelegate,
    ) {
        // While this composable stays in composition, it takes system back presses and sends them
        // to onClose.
        BackHandler(onBack = modalDelegate::onClose)

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(true, false) {
                    StatusCircle(color = deviceDetails.status.toColor())
                    // Puts a fixed 8dp gap between the status dot and the title text.
                    Spacer(Modifier.width(8.dp))
                    TLTModalTopBarTitle(title = deviceDetails.name.toUI())
                }
            },
            content = {
                DeviceActionsView(
                    categories = categorizedActions,
                    padding = 16.dp,
                    onNavItemClick = modalDelegate::onClose,
                )
            }
        )
    }
}
