package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.core.usecase.ExecuteTasks
import com.renvozo.features.task_manager.review_task_group.ReviewTaskGroupViewModel
import com.renvozo.features.task_manager.review_task_group.usecase.GetReviewableGroupTasks
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreenFactory

import org.koin.dsl.module

internal val scope = module(createdAtStart = false) {
    // These definitions live only as long as a ReviewTaskGroupFlow scope.
    scope<ReviewTaskGroupFlow> {
        scoped { ReviewTaskGroupScreen(this, get<ReviewTaskGroupScreenFactory>()) }
        scoped<ReviewTaskGroupViewModel.Delegate> { DefaultReviewTaskGroupDelegate(this, get<Navigator>(), get<Crashlytics>()) }
        // A factory builds a new view model on every lookup, while the screen and delegate are
        // single per scope, so all view models from one scope share them.
        factory {
            // Group and DeviceIds must be resolvable from this scope before the view model is
            // requested; otherwise Koin throws on lookup.
            val group = get<ReviewTaskGroupFlow.Group>()
            val deviceIds = get<ReviewTaskGroupFlow.DeviceIds>()

            ReviewTaskGroupViewModel(
                group = ReviewTaskGroupViewModel.Group(
                    id = group.id,
                    name = group.name,
                    deviceIds = deviceIds.values,
                ),
                getTasks = get<GetReviewableGroupTasks>(),
                execute = get<ExecuteTasks>(),
                delegate = get<ReviewTaskGroupViewModel.Delegate>(),
                popUpController = get<PopUpController>(),
                coordinator = get<Alert.Coordinator>(),
            )
        }
    }
}
