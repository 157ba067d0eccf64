/*
 * Keeps one shared app bar title lambda for the set static IP screen, with a RowScope receiver so
 * it runs inside a row.
 */
package com.renvozo.rms.composition.navigation.factory.screen.hub.set_client_static_ip

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

/** Compose instance singletons */
internal object `ComposableSingletons$DefaultSetHubClientStaticIPScreenFactoryKt` {
    internal var title: @Composable RowScope.() -> Unit = {
        AppBarTitle(title = "Set static IP")
    }
}
