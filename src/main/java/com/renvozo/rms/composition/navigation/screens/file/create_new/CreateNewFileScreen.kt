/*
 * Builds the create-new-file screen by resolving a CreateNewFileViewModel from the Koin scope into
 * the current view model store owner. It then ties that owner's start and stop events to the view
 * model and hands the view model to the factory for drawing. The opt-in is needed because
 * resolveViewModel is marked as an internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvozo.rms.composition.navigation.screens.file.create_new

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.renvozo.feature.Screen
import com.renvozo.features.files.new_.CreateNewFileViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.scope.Scope

class CreateNewFileScreen(
    private val scope: Scope,
    private val factory: CreateNewFileScreenFactory
) : Screen {
    @Composable
    override fun Compose() {
        // Without an owner there is no store to keep the view model in, so composition throws
        // here.
        val parentEntry = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Navigation arguments exist only when the owner is a back stack entry; any other owner
        // gives null here, and the screen falls back to the owner's default extras.
        val navArgs = (parentEntry as? NavBackStackEntry)?.arguments
        val defaultArgs = defaultExtras(parentEntry)
        val extras = (navArgs?.toExtras(parentEntry) ?: defaultArgs)

        val viewModel = resolveViewModel(
            vmClass = CreateNewFileViewModel::class,
            viewModelStore = parentEntry.viewModelStore,
            extras = extras,
            scope = scope
        )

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
