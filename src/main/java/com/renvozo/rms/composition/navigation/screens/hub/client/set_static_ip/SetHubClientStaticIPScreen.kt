/*
 * Resolves SetHubClientStaticIPViewModel from Koin into whichever ViewModelStoreOwner the
 * composition provides, and passes this screen's HubClientConfiguration as a creation parameter.
 * Start and stop lifecycle events go to onAppear and onDisappear, and the factory renders the UI
 * from the ViewModel.
 */
package com.renvozo.rms.composition.navigation.screens.hub.client.set_static_ip

import org.koin.core.annotation.KoinInternalApi
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.renvozo.feature.Screen
import com.renvozo.features.sethubclientstaticip.HubClientConfiguration
import com.renvozo.features.sethubclientstaticip.SetHubClientStaticIPViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class SetHubClientStaticIPScreen(
    private val scope: Scope,
    private val configuration: HubClientConfiguration,
    private val factory: SetHubClientStaticIPScreenFactory,
) : Screen {

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Compose() {
        // ViewModel injection...
        val viewModelStoreOwner: ViewModelStoreOwner =
            checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }

        // The owner comes from LocalViewModelStoreOwner, not the nav controller; if none is
        // provided, the lookup above fails with IllegalStateException.
        val extras = defaultExtras(viewModelStoreOwner)
        // Arguments become extras only when the owner is a NavBackStackEntry; any other owner gets
        // the default extras. Koin reads the configuration only when it creates a new instance, so
        // a ViewModel already in the store keeps its original configuration.
        val viewModel = resolveViewModel(
            vmClass = SetHubClientStaticIPViewModel::class,
            viewModelStore = viewModelStoreOwner.viewModelStore,
            key = null,
            extras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)
                ?: extras,
            qualifier = null,
            scope = scope,
            parameters = { parametersOf(configuration) },
        )
        // Uses the same mapping as the add-client screen, and all other events are ignored.
        registerLifecycleObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> viewModel.onAppear()
                Lifecycle.Event.ON_STOP -> viewModel.onDisappear()
                else -> Unit
            }
        })

        factory.Compose(viewModel)
    }
}
