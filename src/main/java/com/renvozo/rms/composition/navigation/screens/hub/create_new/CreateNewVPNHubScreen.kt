/*
 * Screen for creating a VPN hub of a fixed VPNType. It resolves a NewVPNHubViewModel from the
 * injected Koin scope, with the type and the onCreated callback as parameters, and calls onAppear
 * and onDisappear on start and stop events. It then hands the model to the injected factory for
 * rendering.
 */
package com.renvozo.rms.composition.navigation.screens.hub.create_new

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.newvpnhub.NewVPNHubViewModel
import com.renvozo.features.newvpnhub.VPNType
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class CreateNewVPNHubScreen(
    private val vpnType: VPNType,
    private val onCreated: (vpnType: VPNType) -> Unit,
    private val scope: Scope,
    private val factory: CreateNewVPNHubScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        val model = getViewModel<NewVPNHubViewModel>(scope = scope) {
            // The VPN type and the onCreated callback reach the view model's Koin definition as
            // injection parameters, in that order.
            parametersOf(vpnType, onCreated)
        }
        // Forward start/stop lifecycle events to the view model
        registerLifecycleObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> model.onAppear()
                Lifecycle.Event.ON_STOP -> model.onDisappear()
                else -> Unit
            }
        })

        factory.Compose(model)
    }
}
