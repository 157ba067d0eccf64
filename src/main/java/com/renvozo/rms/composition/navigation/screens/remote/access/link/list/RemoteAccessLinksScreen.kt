/*
 * Resolves a RemoteAccessLinksViewModel from Koin in the given scope, reports screen start and
 * stop to it, and passes it to the injected factory that renders the UI.
 */
package com.renvozo.rms.composition.navigation.screens.remote.access.link.list

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.renvozo.feature.Screen
import com.renvozo.features.remote.access.links.RemoteAccessLinksViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

class RemoteAccessLinksScreen(
    private val scope: Scope,
    private val factory: RemoteAccessLinksScreenFactory,
) : Screen {

    @OptIn(KoinInternalApi::class)
    @Composable
    override fun Compose() {
        // Fails with IllegalStateException and the message below if nothing provides a
        // ViewModelStoreOwner at this point in composition.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // Used as the extras only when the owner is not a NavBackStackEntry or it carries no
        // arguments.
        val ownerExtras = defaultExtras(owner)
        // Navigation arguments take precedence over the owner's default extras
        val extras: CreationExtras =
            (owner as? NavBackStackEntry)?.arguments?.toExtras(owner) ?: ownerExtras
        // Kept in the owner's ViewModelStore, so the same instance is returned across
        // recompositions while that owner lives.
        val viewModel: RemoteAccessLinksViewModel = resolveViewModel(
            vmClass = RemoteAccessLinksViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extras,
            scope = scope,
        )

        // Maps ON_START to onAppear and ON_STOP to onDisappear; a stop followed by a start, such
        // as backgrounding and reopening the app, calls both again in that order.
        registerLifecycleObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> viewModel.onAppear()
                    Lifecycle.Event.ON_STOP -> viewModel.onDisappear()
                    else -> {}
                }
            }
        })

        factory.Compose(viewModel = viewModel)
    }
}
