package com.renvozo.rms.composition.navigation.factory.screen.hub.create_dhcp_option

import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle

@Composable
@Suppress("ktlint:standard:function-naming")
internal fun DefaultCreateNewDHCPOptionScreenFactory(
    navigator: Navigator,
    activityResultProvider: ActivityResultProvider
) {
    // The title and back action are chosen in this factory and passed to the screen as its app bar
    // slot.
    CreateNewDHCPOptionScreen(
        activityResultProvider = activityResultProvider,
        navigator = navigator,
        appBar = {
            AppBar(
                title = { AppBarTitle("Create DHCP option") },
                navigationIcon = { AppBackIcon(onClick = { navigator.goBack() }) }
            )
        }
    )
}
