/*
 * Resolves a ClientsViewModel for the clients tab from the given Koin scope, following the same
 * steps as the hub details screen. It turns route arguments into creation extras and maps start
 * and stop events to onAppear and onDisappear. It then passes the model to the tab's factory for
 * rendering.
 */
package com.renvozo.rms.composition.navigation.screens.hub.details.clients

import org.koin.core.annotation.KoinInternalApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import com.renvozo.feature.Screen
import com.renvozo.features.vpnhubs.details.clients.ClientsViewModel
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

class HubClientsTabScreen(
    private val scope: Scope,
    private val factory: HubClientsTabScreenFactory,
) : Screen {

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Compose() {
        // The store owner is the nav controller's current back stack entry, not
        // LocalViewModelStoreOwner, so the view model lives in that entry's store. An empty back
        // stack throws IllegalStateException here.
        val currentEntry = checkNotNull(LocalNavController.current.currentBackStackEntry) {
            "Unable to find currentBackStackEntry of NavHostController"
        }
        val defaultExtras = defaultExtras(currentEntry)
        // That entry's arguments become creation extras; a null arguments bundle falls back to the
        // default extras.
        val extras =
            (currentEntry as? NavBackStackEntry)?.arguments?.toExtras(currentEntry) ?: defaultExtras
        val model = resolveViewModel(
            ClientsViewModel::class,
            currentEntry.viewModelStore,
            extras = extras,
            scope = scope,
        )

        // Observer attached by the navigation-scoped view model lookup
        registerLifecycleObserver { _, event ->
            when (event) {
                // Only start and stop reach the model; every other lifecycle event is ignored.
                Lifecycle.Event.ON_START -> model.onAppear()
                Lifecycle.Event.ON_STOP -> model.onDisappear()
                else -> Unit
            }
        }

        // Rendering is delegated; this screen only wires the model and its lifecycle.
        factory.Compose(model)
    }
}
