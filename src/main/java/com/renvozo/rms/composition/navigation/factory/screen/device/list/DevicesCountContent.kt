package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The device count next to the app bar title, e.g. "(12)"; nothing while it is unknown.
 */
@Composable
internal fun DevicesCountContent(devicesCount: State<Int?>) {
    devicesCount.value?.let {
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = "($it)",
        )
    }
}
