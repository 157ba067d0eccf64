/*
 * Builds the file list screen the same way: a FilesViewModel is resolved from the Koin scope into
 * the navigation controller's current back stack entry. That entry's start and stop events drive
 * the view model, and the factory then draws it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvozo.rms.composition.navigation.screens.file.list

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.renvozo.feature.Screen
import com.renvozo.features.files.list.FilesViewModel
import com.renvozo.rms.composition.navigation.locals.LocalNavController
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

class FilesScreen(
    private val scope: Scope,
    private val factory: FilesScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        val navController = LocalNavController.current
        // The store owner is the nav controller's current back stack entry, not
        // LocalViewModelStoreOwner, and composition throws when the back stack has no current
        // entry.
        val parentEntry = navController.currentBackStackEntry
            ?: error("Unable to find currentBackStackEntry of NavHostController")
        val navArgs = parentEntry.arguments
        val defaultArgs = defaultExtras(parentEntry)
        // Bundle arguments become creation extras so the view model can read them; with no
        // arguments the entry's default extras are used instead.
        val extras = (navArgs?.toExtras(parentEntry) ?: defaultArgs)

        val viewModel = resolveViewModel(
            vmClass = FilesViewModel::class,
            viewModelStore = parentEntry.viewModelStore,
            extras = extras,
            scope = scope
        )

        // One lifecycle observer forwards each start and stop event to the view model once.
        registerLifecycleObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> viewModel.onAppear()
                    Lifecycle.Event.ON_STOP -> viewModel.onDisappear()
                    else -> { /* do nothing */ }
                }
            })

        factory.Compose(viewModel)
    }
}
