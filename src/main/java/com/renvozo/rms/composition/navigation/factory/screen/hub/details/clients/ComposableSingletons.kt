/*
 * Provides one shared composable lambda that draws the add icon used for adding a client.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.details.clients

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * Its content description gives screen readers a spoken label for the otherwise textless icon.
 */
internal val addClientIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.add),
        contentDescription = "Add new client",
    )
}
