/*
 * Provides one shared composable lambda, kept in a mutable property, that draws the hamburger
 * drawable as an icon described as "Drawer".
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.mobile_device.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

internal object `ComposableSingletons$DefaultRemoteMobileDevicesScreenFactoryKt` {

    /**
     * Because this is a var, reassigning it changes the icon lambda that every later read returns.
     */
    var drawerIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.hamburger),
            contentDescription = "Drawer"
        )
    }
}
