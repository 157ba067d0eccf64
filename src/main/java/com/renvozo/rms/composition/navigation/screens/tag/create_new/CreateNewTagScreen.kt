/*
 * Builds the tag-creation screen. A NewTagViewModel is resolved through the given Koin scope in
 * the composition's view-model store, a lifecycle observer is attached to it, and the factory
 * renders it. The onTagCreated callback reaches the view model only as an injection parameter.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvozo.rms.composition.navigation.screens.tag.create_new

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.renvozo.feature.Screen
import com.renvozo.features.newtag.NewTagViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class CreateNewTagScreen(
    private val scope: Scope,
    private val factory: CreateNewTagScreenFactory,
    private val onTagCreated: () -> Unit
) : Screen {

    @Composable
    override fun Compose() {
        // Throws IllegalStateException if composed where no owner is provided.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // A null key keeps one instance per store, and the parametersOf lambda only runs when that
        // instance is created, so an existing view model keeps the callback it was first given.
        val defaultExtras = defaultExtras(viewModelStoreOwner)
        // Navigation arguments, when present, take precedence over the owner's default extras.
        val viewModel = resolveViewModel(
            vmClass = NewTagViewModel::class,
            viewModelStore = viewModelStoreOwner.viewModelStore,
            key = null,
            extras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(
                viewModelStoreOwner
            ) ?: defaultExtras,
            qualifier = null,
            scope = scope,
            parameters = { parametersOf(onTagCreated) }
        )

        registerLifecycleObserver(
            CreateNewTagScreenLifecycleObserver(viewModel)
        )
        factory.Compose(viewModel)
    }
}
