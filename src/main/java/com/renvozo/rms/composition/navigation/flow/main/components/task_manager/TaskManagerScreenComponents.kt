/*
 * Registers Koin definitions for the task manager screen inside a scope. The screen and the view
 * model are factories, so a new one is built on every request. The delegate is scoped, so every
 * view model built in the same scope shares one DefaultTaskManagerDelegate.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.task_manager

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.TaskManagerViewModel
import com.renvozo.features.task_manager.core.usecase.DeleteTaskGroup
import com.renvozo.features.task_manager.core.usecase.GetTaskGroups
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.task_manager.TaskManagerScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.TaskManagerScreenFactory
import org.koin.dsl.ScopeDSL

fun ScopeDSL.taskManagerScreenComponents() {
    factory {
        // The onOpenDrawer lambda resolves Navigator only when the drawer is opened, not when the
        // screen is built.
        TaskManagerScreen(
            scope = this,
            factory = get<TaskManagerScreenFactory>(),
            onOpenDrawer = { get<Navigator>().openDrawer() },
        )
    }

    // Bound under the interface type, so the get<TaskManagerViewModel.Delegate>() call in the view
    // model factory resolves to this instance.
    scoped<TaskManagerViewModel.Delegate> {
        val navigator = get<Navigator>()
        val crashlytics = get<Crashlytics>()
        DefaultTaskManagerDelegate(
            crashlytics = crashlytics,
            navigator = navigator,
        )
    }

    factory {
        TaskManagerViewModel(
            getTaskGroups = get<GetTaskGroups>(),
            deleteTaskGroup = get<DeleteTaskGroup>(),
            popUpController = get<PopUpController>(),
            delegate = get<TaskManagerViewModel.Delegate>(),
            alert = get<Alert.Coordinator>(),
        )
    }
}
