/*
 * Shows the task manager. It resolves its view model from the given scope, forwards lifecycle
 * start and stop to onAppear and onDisappear, and lets the injected factory draw it with the
 * drawer callback.
 */
package com.renvozo.rms.composition.navigation.screens.task_manager

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.TaskManagerViewModel
import com.renvozo.rms.composition.extensions.getNavViewModel
import com.renvozo.rms.compose.components.utils.registerLifecycleObserver

import org.koin.core.scope.Scope

class TaskManagerScreen(
    private val scope: Scope,
    private val factory: TaskManagerScreenFactory,
    private val onOpenDrawer: () -> Unit
) : Screen {
    @Composable
    override fun Compose() {
        val taskManagerViewModel: TaskManagerViewModel = getNavViewModel(scope = scope)
        registerLifecycleObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // Events other than start and stop are ignored, so the view model hears only
                // appear and disappear.
                when (event) {
                    Lifecycle.Event.ON_START -> taskManagerViewModel.onAppear()
                    Lifecycle.Event.ON_STOP -> taskManagerViewModel.onDisappear()
                    else -> {}
                }
            }
        })

        // onOpenDrawer is passed through untouched; this screen never calls it itself.
        factory.Compose(taskManagerViewModel, onOpenDrawer)
    }
}
