/*
 * Renders a modal for a single remote mobile device access log entry: a modal scaffold whose
 * top-bar title is the log's initiator and whose body is the details view for that log. Dismissal
 * is left to the caller, which receives back presses through onClose.
 */
package com.renvozo.rms.composition.navigation.factory.modal.remote.mobile_device.log.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.compose.components.layout.TLTModalTopBarTitle
import com.renvozo.rms.composition.navigation.modals.remote.mobile_device.log.details.RemoteMobileDeviceAccessLogDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.details.RemoteMobileDeviceConnectionAccessLogDetailsView

class DefaultRemoteMobileDeviceAccessLogDetailsModalFactory :
    RemoteMobileDeviceAccessLogDetailsModalFactory {

    @Composable
    override fun Compose(
        log: RemoteMobileDeviceAccessLog,
        onClose: () -> Unit
    ) {
        // While this composable is in composition, the system back action is caught here and
        // routed to onClose.
        BackHandler { onClose() }

        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(true, false) {
                    TLTModalTopBarTitle(log.initiator)
                }
            }
        ) {
            // Start, end and bottom get 16 dp padding, and the top is left at zero.
            RemoteMobileDeviceConnectionAccessLogDetailsView(
                log = log,
                padding = PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            )
        }
    }
}
