/*
 * Holds one reusable composable that draws the add icon for creating a remote access.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.list

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R

internal object `ComposableSingletons$DefaultDeviceRemoteAccessListScreenFactoryKt` {
    /**
     * Kept as a val so each use shares one lambda; the description is read by screen readers.
     */
    internal val createRemoteAccessIcon: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.add),
                contentDescription = "Create new remote access"
            )
        }
}
