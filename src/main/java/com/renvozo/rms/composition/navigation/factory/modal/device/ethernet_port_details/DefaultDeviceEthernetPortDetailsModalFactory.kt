/*
 * Shows the details modal for one active Ethernet port. The top bar shows a port icon next to the
 * port's name, and the body shows the port's speed and mode. The caller supplies both the port and
 * onClose, and back presses call onClose, so the caller decides how the modal is closed.
 */
package com.renvozo.rms.composition.navigation.factory.modal.device.ethernet_port_details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicedetails.DeviceSystemInformation
import com.renvozo.rms.compose.components.layout.TLTModalScaffold
import com.renvozo.rms.compose.components.layout.TLTModalTopBar
import com.renvozo.rms.compose.components.layout.TLTModalTopBarTitle
import com.renvozo.rms.composition.compose.device.EthernetPort
import com.renvozo.rms.composition.navigation.modals.device.ethernet_port_details.DeviceEthernetPortDetailsModalFactory
import com.renvozo.rms.composition.presentation.view.device.ethernet_port_details.DeviceEthernetPortDetailsView

class DefaultDeviceEthernetPortDetailsModalFactory :
    DeviceEthernetPortDetailsModalFactory {

    @Composable
    override fun Compose(port: DeviceSystemInformation.Port.Active, onClose: () -> Unit) {
        // While this modal is composed, back presses go to onClose instead of the default back
        // handling.
        BackHandler { onClose() }
        TLTModalScaffold(
            topBar = {
                TLTModalTopBar(true, false) {
                    // active is hard-coded to true because the parameter type admits only
                    // Port.Active values.
                    EthernetPort(active = true, isFullSpeed = port.isFullSpeed)
                    Spacer(modifier = Modifier.width(8.dp))
                    TLTModalTopBarTitle(title = port.name)
                }
            }
        ) {
            // Padding is set only on start, end and bottom, so the top stays at zero next to the
            // top bar.
            DeviceEthernetPortDetailsView(
                port.speed,
                port.mode,
                PaddingValues(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            )
        }
    }
}
