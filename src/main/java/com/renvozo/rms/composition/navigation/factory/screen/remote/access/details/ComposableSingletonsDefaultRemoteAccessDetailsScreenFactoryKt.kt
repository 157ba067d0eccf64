/*
 * Holds one composable lambda, built once with the object, that draws the vertical ellipsis
 * drawable as an icon described as remote access actions.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.details

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

internal object ComposableSingletonsDefaultRemoteAccessDetailsScreenFactoryKt {
    internal val actionsIcon: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ellipsis_vertical),
            contentDescription = "Remote access actions",
        )
    }
}
