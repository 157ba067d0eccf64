/*
 * Renders a scrollable column of action tiles for one VPN client, choosing which tiles appear from
 * the configuration's isHubQuick flag, the client's IP kind and the client's type. Each tile only
 * forwards its click to the matching callback, and the view keeps no state of its own. Remove is
 * always drawn last. Every other tile is followed by a divider.
 */
package com.renvozo.rms.composition.presentation.view.hub.client.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.renvozo.features.vpnhubs.details.clients.VPNClient
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ActionListTileButton
import com.renvozo.rms.composition.compose.button.ActionListTileType
import com.renvozo.rms.composition.navigation.modals.hub.client.actions.Configuration

@Composable
fun HubClientActionsView(
    configuration: Configuration,
    onSetStaticIP: () -> Unit,
    onSetDHCPIP: () -> Unit,
    onDeviceDetails: () -> Unit,
    onUpdateConfigurationAndCertificates: () -> Unit,
    onRemove: () -> Unit,
) {
    // Vertical scrolling keeps the lower tiles reachable when all five do not fit.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
    ) {

        if (!configuration.isHubQuick) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.gear),
                title = "Set static IP",
                onClick = onSetStaticIP,
            )
            TLTDivider(Modifier.padding(horizontal = 16.dp))
        }
        // Reset appears only when the IP is not already DHCP, so a non-quick hub with a static IP
        // shows both the set and reset tiles.
        if (!configuration.isHubQuick && configuration.client.ip !is VPNClient.IP.DHCP) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.reset),
                title = "Reset IP address to DHCP",
                onClick = onSetDHCPIP,
            )
            TLTDivider(Modifier.padding(horizontal = 16.dp))
        }
        // Device details needs both a non-quick hub and a DEVICE client.
        if (!configuration.isHubQuick && configuration.client.type == VPNClient.Type.DEVICE) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.info_circle),
                title = "Device details",
                onClick = onDeviceDetails,
            )
            TLTDivider(Modifier.padding(horizontal = 16.dp))
        }
        // This check depends only on the client type, so quick hubs still offer the update for
        // DEVICE clients.
        if (configuration.client.type == VPNClient.Type.DEVICE) {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.arrows),
                title = "Update configuration and certificates",
                onClick = onUpdateConfigurationAndCertificates,
            )
            TLTDivider(Modifier.padding(horizontal = 16.dp))
        }
        // Remove is always shown, but it is disabled for DEVICE clients, so onRemove can fire only
        // for other client types.
        ActionListTileButton(
            leadingIcon = painterResource(R.drawable.trash),
            title = "Remove",
            type = ActionListTileType.DESTRUCTIVE,
            enabled = configuration.client.type != VPNClient.Type.DEVICE,
            onClick = onRemove,
        )
    }
}
