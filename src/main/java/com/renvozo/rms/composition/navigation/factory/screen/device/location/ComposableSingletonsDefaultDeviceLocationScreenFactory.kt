/*
 * Defines three top-level composable icon lambdas for adding, changing and removing a location,
 * each a Material 3 Icon fixed at 20 dp.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.location

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.R

/**
 * The size modifier overrides Icon's default size, so all three location icons match.
 */
internal val addLocationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.pin),
        contentDescription = "Add location",
        modifier = Modifier.size(20.dp),
    )
}

/**
 * Same pin drawable as addLocationIcon; only the accessibility text tells them apart.
 */
internal val changeLocationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.pin),
        contentDescription = "Change location",
        modifier = Modifier.size(20.dp),
    )
}

/**
 * Only this icon uses pin_off, giving removal a distinct image.
 */
internal val removeLocationIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.pin_off),
        contentDescription = "Remove location",
        modifier = Modifier.size(20.dp),
    )
}
