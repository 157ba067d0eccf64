/*
 * Provides one reusable app bar title lambda for the remote access edit screen.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

internal object ComposableSingletonsDefaultUpdateRemoteAccessScreenFactoryKt {
    /**
     * Requires a RowScope receiver, so it runs inside a row.
     */
    internal val title: @Composable RowScope.() -> Unit =
        {
            AppBarTitle("Edit remote access")
        }
}
