package com.renvozo.rms.composition.navigation.screens.hub.client.add

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.addhubclient.AddHubClientViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.core.scope.Scope

/**
 * The add hub client screen, whose tabs add an RMS user, an RMS device or a custom user.
 */
class AddHubClientScreen(
    private val scope: Scope,
    private val factory: AddHubClientScreenFactory,
) : Screen {

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Compose() {
        // A top-level destination: the view model lives in the destination's own store.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        val navViewModel = resolveViewModel(AddHubClientViewModel::class, owner.viewModelStore, extras = defaultExtras(owner), scope = scope)
        registerLifecycleObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> navViewModel.onAppear()
                Lifecycle.Event.ON_STOP -> navViewModel.onDisappear()
                else -> Unit
            }
        })

        factory.Compose(navViewModel)
    }
}
