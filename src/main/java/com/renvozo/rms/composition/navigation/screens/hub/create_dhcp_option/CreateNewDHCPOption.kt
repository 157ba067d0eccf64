/*
 * Screen that resolves a CreateNewDHCPOptionViewModel from the injected Koin scope and calls its
 * onAppear and onDisappear on start and stop lifecycle events. It draws nothing itself: it passes
 * the model to the injected factory, so the UI can be swapped without changing this wiring.
 */
package com.renvozo.rms.composition.navigation.screens.hub.create_dhcp_option

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.newdhcpoption.CreateNewDHCPOptionViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class CreateNewDHCPOption(
    private val scope: Scope,
    private val factory: CreateNewDHCPOptionScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        // Resolving from the given scope, not Koin's global one, makes the model come from that
        // scope's definitions.
        val model = getViewModel<CreateNewDHCPOptionViewModel>(scope = scope)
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
