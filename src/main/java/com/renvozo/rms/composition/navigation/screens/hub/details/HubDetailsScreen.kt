/*
 * Resolves a HubDetailsViewModel from the given Koin scope and keeps it in the current
 * ViewModelStoreOwner's store. It passes navigation arguments to the view model as creation extras
 * and forwards start and stop lifecycle events to it. It then hands the model to the factory,
 * which draws the screen.
 */
package com.renvozo.rms.composition.navigation.screens.hub.details

import org.koin.core.annotation.KoinInternalApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.renvozo.feature.Screen
import com.renvozo.features.vpnhubs.details.HubDetailsViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

class HubDetailsScreen(
    private val scope: Scope,
    private val factory: HubDetailsScreenFactory,
) : Screen {

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Compose() {
        // Fails with IllegalStateException when composed outside any ViewModelStoreOwner.
        val currentEntry = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val defaultExtras = defaultExtras(currentEntry)
        // Route arguments of a back stack entry become creation extras; a non-entry owner or a
        // null arguments bundle falls back to the default extras.
        val extras =
            (currentEntry as? NavBackStackEntry)?.arguments?.toExtras(currentEntry) ?: defaultExtras
        // Because the instance sits in the owner's ViewModelStore, it outlives recomposition for
        // as long as that store lives.
        val model = resolveViewModel(
            HubDetailsViewModel::class,
            currentEntry.viewModelStore,
            extras = extras,
            scope = scope,
        )

        registerLifecycleObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> model.onAppear()
                Lifecycle.Event.ON_STOP -> model.onDisappear()
                else -> Unit
            }
        }

        // The model is resolved and observed before the factory renders it.
        factory.Compose(model)
    }
}
