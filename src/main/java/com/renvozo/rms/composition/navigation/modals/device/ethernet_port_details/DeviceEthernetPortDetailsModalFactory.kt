/*
 * Declares the composable contract that draws details for an active Ethernet port and reports
 * dismissal through onClose.
 */
package com.renvozo.rms.composition.navigation.modals.device.ethernet_port_details

import androidx.compose.runtime.Composable
import com.renvozo.features.devicedetails.DeviceSystemInformation

interface DeviceEthernetPortDetailsModalFactory {
    @Composable
    fun Compose(
        port: DeviceSystemInformation.Port.Active,
        onClose: () -> Unit
    )
}
