/*
 * Holds one active Ethernet port and a close callback. On composition it forwards both to the
 * injected factory, which draws the port details.
 */
package com.renvozo.rms.composition.navigation.modals.device.ethernet_port_details

import androidx.compose.runtime.Composable
import com.renvozo.feature.Modal
import com.renvozo.features.devicedetails.DeviceSystemInformation

class DeviceEthernetPortDetailsModal(
    private val port: DeviceSystemInformation.Port.Active,
    private val factory: DeviceEthernetPortDetailsModalFactory,
    private val onClose: () -> Unit
) : Modal {

    @Composable
    override fun Compose() {
        factory.Compose(
            port = port,
            onClose = onClose
        )
    }
}
