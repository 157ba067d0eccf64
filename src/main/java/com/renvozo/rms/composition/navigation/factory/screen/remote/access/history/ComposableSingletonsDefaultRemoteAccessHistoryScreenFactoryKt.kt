/*
 * Holds one composable lambda, built once with the object, that draws the hamburger drawable as
 * the drawer icon for the history screen's navigation button.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.history

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

internal object `ComposableSingletons$DefaultRemoteAccessHistoryScreenFactoryKt` {
    internal val drawerIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.hamburger),
            contentDescription = "Drawer",
        )
    }
}
