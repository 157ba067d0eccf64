/*
 * Defines one top-level composable icon lambda drawing the trash drawable, matching
 * removeSelectedDevicesIcon in image and accessibility text.
 */
package com.renvozo.rms.composition.navigation.factory.screen.device.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

internal val removeSelectedTaggedDevicesIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.trash),
        contentDescription = "Remove selected devices",
    )
}
