/*
 * Provides one shared composable lambda that draws the calendar icon for connection logs.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details.connection_logs

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * A null content description marks the icon as decorative, so accessibility services skip it.
 */
internal val calendarIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.calendar),
        contentDescription = null,
    )
}
