/*
 * Gets a DynamicDNSActionsViewModel from the given Koin scope during composition. It ties the
 * model's onAppear and onDisappear calls to the host lifecycle's start and stop events, then
 * passes the model to the factory for drawing.
 */
package com.renvozo.rms.composition.navigation.modals.device.dynamic_dns.actions

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Modal
import com.renvozo.features.dynamicdns.DynamicDNSActionsViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.koinViewModel
import org.koin.core.scope.Scope

class DynamicDNSActionsModal(
    private val scope: Scope,
    private val factory: DynamicDNSActionsModalFactory,
) : Modal {

    @Composable
    override fun Compose() {
        // The model is resolved from the passed scope, not the default one, so its dependencies
        // come from that scope.
        val model = koinViewModel<DynamicDNSActionsViewModel>(scope = scope)

        registerLifecycleObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Start and stop, rather than create and destroy, mark the visible period, so
                    // the model is told again each time the host returns to the foreground.
                    Lifecycle.Event.ON_START -> model.onAppear()
                    Lifecycle.Event.ON_STOP -> model.onDisappear()
                    else -> { /* no-op */ }
                }
            }
        )

        factory.Compose(model)
    }
}
