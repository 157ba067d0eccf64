/*
 * Defines three icon slots as top-level composable lambdas, created once and reused by every
 * caller; each draws a drawable through painterResource in a Material 3 Icon with fixed
 * accessibility text.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

/**
 * Uses the same trash drawable and accessibility text as removeSelectedTaggedDevicesIcon.
 */
internal val removeSelectedDevicesIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.trash),
        contentDescription = "Remove selected devices",
    )
}

internal val drawerIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.hamburger),
        contentDescription = "Drawer",
    )
}

internal val addNewDeviceIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.add),
        contentDescription = "Add new device",
    )
}
