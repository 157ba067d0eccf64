package com.renvozo.rms.composition.navigation.factory.screen.device.manage_services

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.compose.components.appBar.AppBarTitle

/**
 * Keeps the title lambda as one shared value, so every composition of the app bar reuses the same
 * instance.
 */
internal object `ComposableSingletons$DefaultManageServicesScreenFactoryKt` {

    // App bar title content for the manage services screen
    internal val title: @Composable RowScope.() -> Unit = {
        AppBarTitle("Manage services")
    }
}
