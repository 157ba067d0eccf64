/*
 * Renders the calendar drawable resource as a Material 3 icon.
 */
package com.renvozo.rms.composition.presentation.view.device.cli

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * Device cli calendar icon
 */
@Composable
fun DeviceCliCalendarIcon() {
    // A null contentDescription makes accessibility services skip the icon as decorative.
    Icon(
        painter = painterResource(R.drawable.calendar),
        contentDescription = null
    )
}
