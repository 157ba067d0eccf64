/*
 * Provides one shared composable lambda that draws the vertical ellipsis icon for hub actions.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * A top-level val, so every caller reuses this single lambda instance.
 */
internal val hubActionsIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ellipsis_vertical),
        contentDescription = "Hub actions",
    )
}
