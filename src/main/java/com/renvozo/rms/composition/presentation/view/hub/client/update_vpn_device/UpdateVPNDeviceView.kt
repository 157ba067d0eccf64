package com.renvozo.rms.composition.presentation.view.hub.client.update_vpn_device

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.buttons.TLTButton
import com.renvozo.rms.compose.components.buttons.TLTButtonType

/**
 * Asks before the device's VPN configuration and certificates are sent again; Cancel only closes.
 */
@Composable
fun UpdateVPNDeviceView(
    onClose: () -> Unit,
    onConfirmed: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = "The device's VPN configuration and certificates will be updated.",
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
            )
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            TLTButton(modifier = Modifier.weight(1f), text = "Cancel", type = TLTButtonType.NEUTRAL, onClick = onClose)
            TLTButton(modifier = Modifier.weight(1f), text = "Confirm", onClick = onConfirmed)
        }
    }
}
