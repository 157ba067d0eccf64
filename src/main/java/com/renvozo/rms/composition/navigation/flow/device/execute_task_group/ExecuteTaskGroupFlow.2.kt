package com.renvozo.rms.composition.navigation.flow.device.execute_task_group

import com.renvozo.features.task_manager.execute_task_group.ExecuteTaskGroupViewModel
import com.renvozo.rms.composition.navigation.screens.device.execute_task_group.ExecuteTaskGroupScreen
import org.koin.dsl.module

val scope = module {
    scope<ExecuteTaskGroupFlow> {
        scoped { ExecuteTaskGroupScreen(scope = this, factory = get()) }

        // Scoped, so every ViewModel built in this flow scope shares one delegate instance.
        scoped<ExecuteTaskGroupViewModel.Delegate> {
            DefaultExecuteTaskGroupDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get()
            )
        }

        // A factory, not scoped, so every resolution builds a new ViewModel. The flow's Device has
        // to be resolvable from this scope, and its id, name and description are copied into the
        // ViewModel's own Device type.
        factory {
            val device: ExecuteTaskGroupFlow.Device = get()

            ExecuteTaskGroupViewModel(
                device = ExecuteTaskGroupViewModel.Device(
                    deviceId = device.id,
                    deviceName = device.name,
                    deviceDescription = device.description
                ),
                getTaskGroups = get(),
                delegate = get(),
                popUpController = get()
            )
        }
    }
}
