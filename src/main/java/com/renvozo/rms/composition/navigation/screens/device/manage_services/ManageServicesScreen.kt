/*
 * Shows the manage-services screen by resolving a ManageServicesViewModel from the injected Koin
 * scope, forwarding lifecycle start and stop to it, then handing it to the factory to draw. The
 * view model must be resolved before the observer and the factory can use it.
 */
package com.renvozo.rms.composition.navigation.screens.device.manage_services

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.renvozo.feature.Screen
import com.renvozo.features.manage_services.ManageServicesViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

class ManageServicesScreen(private val scope: Scope, private val factory: ManageServicesScreenFactory) : Screen {

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Compose() {
        // Composition fails with an IllegalStateException when no owner is provided, because the
        // view model would have no store to live in.
        val current = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val defaultViewModelCreationExtras = defaultExtras(current)
        // Navigation arguments, when present, replace the default creation extras
        val extras = if (current is NavBackStackEntry) current.arguments?.toExtras(current) ?: defaultViewModelCreationExtras else defaultViewModelCreationExtras
        // Kept in the owner's viewModelStore, so recompositions under the same owner get the
        // stored instance instead of a new one.
        val vm = resolveViewModel<ManageServicesViewModel>(ManageServicesViewModel::class, current.viewModelStore, key = null, extras = extras, qualifier = null, scope = scope, parameters = null)
        // Only start and stop are forwarded, so a round trip to the background calls onDisappear
        // and then onAppear again.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> vm.onAppear()
                Lifecycle.Event.ON_STOP -> vm.onDisappear()
                else -> {}
            }
        }
        registerLifecycleObserver(observer)
        // The resolved view model is all the factory receives for drawing.
        factory.Compose(vm)
    }
}
