package com.renvozo.rms.composition.navigation.factory.screen.hub.change_vpn_server_configuration

import androidx.compose.runtime.Composable

import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle

@Composable
@Suppress("ktlint:standard:function-naming")
internal fun DefaultChangeVPNServerConfigurationScreenFactory(
    navigator: Navigator,
    connectedItemId: Long,
    activityResultProvider: ActivityResultProvider
) {
    // The screen takes its app bar as a slot, so the title and back action are chosen here.
    ChangeVPNServerConfigurationScreen(
        connectedItemId = connectedItemId,
        activityResultProvider = activityResultProvider,
        navigator = navigator,
        appBar = {
            AppBar(
                title = { AppBarTitle("Change configuration") },
                navigationIcon = { AppBackIcon(onClick = { navigator.goBack() }) }
            )
        }
    )
}
