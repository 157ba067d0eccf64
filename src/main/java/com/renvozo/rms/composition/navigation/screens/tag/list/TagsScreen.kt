/*
 * Builds the tag list screen. A TagsViewModel is resolved through the given Koin scope in the
 * current navigation entry's view-model store, a lifecycle observer is attached, and the factory
 * renders it. Unlike the tag-creation screen, it takes the store from the navigation controller
 * rather than LocalViewModelStoreOwner, and it passes no injection parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvozo.rms.composition.navigation.screens.tag.list

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.tags.TagsViewModel
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

class TagsScreen(private val scope: Scope, private val factory: TagsScreenFactory) : Screen {

    @Composable
    override fun Compose() {
        // The view model is scoped to the navigation controller's current back stack entry.
        val currentBackStackEntry = checkNotNull(LocalNavController.current.currentBackStackEntry) {
            "Unable to find currentBackStackEntry of NavHostController"
        }
        val defaultExtras = defaultExtras(currentBackStackEntry)
        // With a null key the store keeps one TagsViewModel, so recomposition reuses it instead of
        // creating another.
        val viewModel = resolveViewModel(
            vmClass = TagsViewModel::class,
            viewModelStore = currentBackStackEntry.viewModelStore,
            key = null,
            extras = currentBackStackEntry.arguments?.toExtras(currentBackStackEntry) ?: defaultExtras,
            qualifier = null,
            scope = scope,
            parameters = null
        )

        registerLifecycleObserver(
            TagsScreenLifecycleObserver(viewModel)
        )

        factory.Compose(viewModel)
    }
}
