/*
 * Holds two reusable icon lambdas, a drawer hamburger and an add button for creating remote
 * access.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

internal object `ComposableSingletons$DefaultRemoteAccessListScreenFactoryKt` {
    /**
     * Accessibility services announce this icon as Drawer.
     */
    internal val drawerIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.hamburger),
                contentDescription = "Drawer"
            )
        }
    /**
     * Matches the other package object's create icon, drawable and label alike.
     */
    internal val createRemoteAccessIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.add),
                contentDescription = "Create new remote access"
            )
        }
}
