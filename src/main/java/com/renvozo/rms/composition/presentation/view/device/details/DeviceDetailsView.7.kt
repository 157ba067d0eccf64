package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicedetails.DeviceSystemInformation
import com.renvozo.features.devicedetails.DeviceSystemInformationState
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.compose.device.SIMCardWithSlotNumber
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

@Composable
private fun SIMCard(
    active: Boolean,
    slot: Int,
    onClick: () -> Unit,
) {
    // Active slots are tinted at 10% green. Inactive slots are full-opacity grey in light theme,
    // dropped to 10% in dark theme.
    val alpha = if (active) {
        0.1f
    } else {
        if (isSystemInDarkTheme()) {
            0.1f
        } else {
            1.0f
        }
    }
    
    // Inactive slots use a light grey background
    val color = if (active) {
        lightGreen
    } else {
        Color(0xFFF6F6F6)
    }

    // Clicks are disabled for inactive slots, so onClick only fires for an active SIM.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(color.copy(alpha = alpha))
            .clickable(
                enabled = active,
                onClick = onClick
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        SIMCardWithSlotNumber(
            isEnabled = active,
            slot = slot,
        )
    }
}

/**
 * Adds the Ethernet ports title and a single flow row of port cards, driven by the
 * system-information state.
 */
private fun LazyListScope.ethernetPorts(
    deviceSystemInformationState: DeviceSystemInformationState,
    onEthernetPortDetails: (DeviceSystemInformation.Port.Active) -> Unit,
) {
    // The title shows a loading indicator only while existing content refreshes. The Loading state
    // uses shimmer cards instead.
    val isLoading = (deviceSystemInformationState as? DeviceSystemInformationState.Content)?.refreshing ?: false

    val show: () -> Unit = {
        detailsItem {
            ethernetPortsTitle(
                isLoading = isLoading
            )
        }
    }

    // The title is hidden only when content loaded with no ports. Loading and Error always show
    // it.
    when (deviceSystemInformationState) {
        is DeviceSystemInformationState.Content -> {
            if (deviceSystemInformationState.data.ports.isNotEmpty()) {
                show()
            }
        }

        else -> {
            show()
        }
    }

    when (deviceSystemInformationState) {
        is DeviceSystemInformationState.Content -> {
            val ports = deviceSystemInformationState.data.ports

            if (ports.isNotEmpty()) ethernetPortsFlowRowDetailsItem {
                ports.forEach { port ->
                    val active = port is DeviceSystemInformation.Port.Active

                    // Inactive ports report isFullSpeed false. Tapping one does nothing, because
                    // only Active ports reach onEthernetPortDetails.
                    EthernetPortCard(
                        isConnected = active,
                        isFullSpeed = (port as? DeviceSystemInformation.Port.Active)?.isFullSpeed ?: false,
                        name = port.name,
                        onClick = {
                            if (port is DeviceSystemInformation.Port.Active) {
                                onEthernetPortDetails(port)
                            }
                        }
                    )
                }
            }
        }

        is DeviceSystemInformationState.Error -> ethernetPortsFlowRowDetailsItem {
            // On error, the expected ports are drawn as disconnected placeholders with no click
            // handler.
            for (expectedPort in deviceSystemInformationState.expectedPorts) {
                EthernetPortCard(
                    isConnected = false,
                    isFullSpeed = false,
                    name = expectedPort.name
                )
            }
        }

        is DeviceSystemInformationState.Loading -> ethernetPortsFlowRowDetailsItem {
            for (expectedPort in deviceSystemInformationState.expectedPorts) {
                EthernetPortCardShimmer(
                    name = expectedPort.name
                )
            }
        }
    }
}

/**
 * Adds a "Mobile status" header and one card per SIM, in list order. An empty list leaves the row
 * empty.
 */
private fun LazyListScope.mobileStatus(
    onSIMCardDetails: (DeviceDetails.SIM.Active) -> Unit,
    sims: List<DeviceDetails.SIM>,
) {
    detailsItem {
        KeyValueRow(
            text = "Mobile status",
        )
    }

    detailsItem {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            sims.forEach { sim ->
                SIMCard(
                    active = sim is DeviceDetails.SIM.Active,
                    slot = sim.slot,
                    onClick = {
                        if (sim is DeviceDetails.SIM.Active) {
                            onSIMCardDetails(sim)
                        }
                    }
                )
            }
        }
    }
}
