/*
 * Shows the task-group create-or-update screen. It takes the ViewModelStoreOwner from composition
 * and resolves a CreateNewOrUpdateTaskGroupViewModel through Koin, passing the optional groupId as
 * a definition parameter. It maps lifecycle start and stop events to the view model's onAppear and
 * onDisappear. It then hands the view model to the injected factory, which draws the UI.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

class CreateNewOrUpdateTaskGroupScreen(
    private val groupId: Int?,
    private val scope: Scope,
    private val factory: CreateNewOrUpdateTaskGroupScreenFactory,
) : Screen {

    @Composable
    override fun Compose() {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
        // Fails with IllegalStateException when no owner is in composition, because both the store
        // and the extras come from it.
        check(viewModelStoreOwner != null) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
        val defaultExtras = defaultExtras(viewModelStoreOwner)
        // Only a navigation back-stack entry adds its route arguments. For any other owner, or an
        // entry with null arguments, this is null and defaultExtras is used instead.
        val extras = (viewModelStoreOwner as? NavBackStackEntry)?.arguments?.toExtras(viewModelStoreOwner)

        // With a null key and the same store, the instance already stored for this class is
        // returned rather than rebuilt, so recompositions reuse it.
        val viewModel: CreateNewOrUpdateTaskGroupViewModel = resolveViewModel(
            vmClass = CreateNewOrUpdateTaskGroupViewModel::class,
            viewModelStore = viewModelStoreOwner.viewModelStore,
            key = null,
            extras = extras ?: defaultExtras,
            qualifier = null,
            scope = scope,
        ) {
            // The parameters lambda only matters when a new instance is created, so a different
            // groupId does not reach a view model already in the store.
            parametersOf(groupId)
        }
        // Unchecked cast that throws ClassCastException if the resolved view model does not extend
        // the type that provides onAppear and onDisappear.
        val viewModelEntry = viewModel as com.renvozo.viewmodel.ViewModel

        // Forward lifecycle start/stop to the view model
        registerLifecycleObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    viewModelEntry.onAppear()
                }

                Lifecycle.Event.ON_STOP -> {
                    viewModelEntry.onDisappear()
                }

                else -> {}
            }
        })
        factory.Compose(viewModel)
    }
}
