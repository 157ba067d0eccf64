/*
 * Holds four fixed composable contents for the new VPN hub screen. Each is a val in a singleton
 * object, so every read returns the same lambda instance.
 */
package com.renvozo.rms.composition.presentation.view.hub.create_new

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.R

/** CapturedLambdas: $lambda-1 … $lambda-4 (NewVPNHubView.kt). */
internal object ComposableSingletonsNewVPNHubViewKt {
    internal val addVPNDeviceIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.add),
            contentDescription = "Add VPN Device"
        )
    }

    /**
     * The error color is read from the theme when composed, so it follows the active color scheme.
     */
    internal val removeVPNDeviceIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.trash),
            contentDescription = "Remove VPN device",
            tint = MaterialTheme.colorScheme.error
        )
    }

    /**
     * The RowScope receiver means it can only run inside a row slot, such as button content; the 6
     * dp spacer separates icon and label.
     */
    internal val selectLocationOnMap: @Composable() RowScope.() -> Unit = {
        Icon(painter = painterResource(R.drawable.map), contentDescription = null)

        Spacer(modifier = Modifier.width(6.dp))

        Text(text = "Select location on map", style = MaterialTheme.typography.labelMedium)
    }

    /**
     * The drawable comes from the shared components module's R, not this module's. A null
     * description marks the icon as decorative.
     */
    internal val searchIcon: @Composable() () -> Unit = {
        Icon(
            painter = painterResource(com.renvozo.rms.compose.components.R.drawable.search),
            contentDescription = null
        )
    }
}
