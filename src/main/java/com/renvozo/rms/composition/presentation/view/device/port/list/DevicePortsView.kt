/*
 * Lays out the device ports screen as one column with 16 dp padding, aligned to the top and start
 * edges. The column holds a single button, and each tap on it goes straight to the view model's
 * onNewRemoteAccess handler.
 */
package com.renvozo.rms.composition.presentation.view.device.port.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.deviceports.DevicePortsViewModel
import com.renvozo.rms.compose.components.buttons.TLTButton

@Composable
fun DevicePortsView(model: DevicePortsViewModel) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bound method reference hands the model's handler to the button unchanged, so every
        // click calls onNewRemoteAccess on the same model instance passed into this composable.
        TLTButton(
            text = "New remote access",
            onClick = model::onNewRemoteAccess,
        )
    }
}
