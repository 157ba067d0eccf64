/*
 * Renders the remote mobile device list: Compose gets the view model from the held Koin scope and
 * hands it, with the drawer callback, to an injected factory that draws the UI.
 */
package com.renvozo.rms.composition.navigation.screens.remote.mobile_device.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.remote.mobile_device.list.RemoteMobileDevicesViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.core.scope.Scope

class RemoteMobileDevicesScreen(
    private val scope: Scope,
    private val factory: RemoteMobileDevicesScreenFactory,
    private val onOpenDrawer: () -> Unit
) : Screen {

    @Composable
    override fun Compose() {
        // The view model passes through attachLifecycle before the factory receives it.
        factory.Compose(
            getNavViewModel<RemoteMobileDevicesViewModel>(scope = scope).attachLifecycle(),
            onOpenDrawer
        )
    }
}
