package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The small gap between two sections of the device details list.
 */
@Composable
internal fun SmallHorizontalSpacer() {
    Spacer(modifier = Modifier.height(8.dp))
}
