/*
 * Provides a composable icon that draws the hamburger drawable, described to accessibility
 * services as "Drawer".
 */
package com.renvozo.rms.composition.navigation.factory.screen.file.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * The icon has no click handling of its own, so any action comes from its caller.
 */
internal val DrawerIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.hamburger), contentDescription = "Drawer")
}
