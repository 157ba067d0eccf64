/*
 * Provides one reusable app bar title lambda for the access links screen.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.link.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

internal object ComposableSingletonsDefaultRemoteAccessLinksScreenFactoryKt {
    /**
     * Takes a RowScope receiver, so it must be invoked inside a row.
     */
    internal val title: @Composable RowScope.() -> Unit =
        {
            AppBarTitle("Access links")
        }
}
