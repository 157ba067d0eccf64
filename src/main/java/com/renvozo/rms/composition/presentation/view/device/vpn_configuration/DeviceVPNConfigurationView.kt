/*
 * Renders the device VPN configuration screen as a column with 16dp padding that holds one button,
 * whose clicks are forwarded to the view model.
 */
package com.renvozo.rms.composition.presentation.view.device.vpn_configuration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicevpnconfiguration.DeviceVPNConfigurationViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton

@Composable
fun DeviceVPNConfigurationView(model: DeviceVPNConfigurationViewModel) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The bound reference calls onNewVPNConfiguration on this same model instance on every
        // click.
        TLTButton(text = "New VPN configuration", onClick = model::onNewVPNConfiguration)
    }
}
