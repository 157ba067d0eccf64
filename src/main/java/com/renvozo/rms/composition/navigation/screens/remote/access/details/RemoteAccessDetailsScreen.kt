/*
 * Resolves a RemoteAccessDetailsViewModel through Koin in the given scope, tells it when the
 * screen starts and stops, and hands it to the injected factory, which draws the UI with that view
 * model.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.details

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.details.RemoteAccessDetailsViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

class RemoteAccessDetailsScreen(
    private val scope: Scope,
    private val factory: RemoteAccessDetailsScreenFactory
) : Screen {

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Compose() {
        // Throws IllegalStateException with the message below when composed where no
        // ViewModelStoreOwner is provided, since the view model store further down needs one.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Fallback extras, used when the owner is not a NavBackStackEntry or its arguments are
        // null.
        val ownerExtras = defaultExtras(owner)
        // Navigation arguments take precedence over the owner's default extras
        val extras: CreationExtras =
            (owner as? NavBackStackEntry)?.arguments?.toExtras(owner) ?: ownerExtras
        // Stored in the owner's ViewModelStore, so recompositions under the same owner get the
        // same instance back.
        val viewModel: RemoteAccessDetailsViewModel = resolveViewModel(
            vmClass = RemoteAccessDetailsViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extras,
            scope = scope,
        )
        // ON_START calls onAppear and ON_STOP calls onDisappear, so leaving and reopening the app
        // gives onDisappear then onAppear again; every other event is ignored.
        registerLifecycleObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> viewModel.onAppear()
                    Lifecycle.Event.ON_STOP -> viewModel.onDisappear()
                    else -> {
                    }
                }
            }
        })
        factory.Compose(
            viewModel = viewModel,
        )
    }

}
