/*
 * Holds two shared icon lambdas for the VPN hubs app bar: the hamburger icon for the drawer button
 * and the add icon for the create button, each with its own content description.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/** Compose instance singletons */
internal object `ComposableSingletons$DefaultVPNHubsScreenFactoryKt` {
    internal var drawerIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.hamburger), contentDescription = "Drawer")
    }

    internal var createVPNIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.add), contentDescription = "Create new VPN")
    }
}
