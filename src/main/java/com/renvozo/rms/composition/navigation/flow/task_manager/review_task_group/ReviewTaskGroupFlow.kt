/*
 * Wires and launches the review-task-group screen inside a Koin scope. start declares the Group
 * and DeviceIds into the flow's scope, then resolves the screen from that scope and pushes it onto
 * the navigator. The view model factory reads those declared values, so start must declare them
 * before anything resolves the view model.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import com.renvozo.alerts.Alert
import com.renvozo.alerts.pop_up.PopUpController
import com.renvozo.features.task_manager.core.usecase.ExecuteTasks
import com.renvozo.features.task_manager.review_task_group.ReviewTaskGroupViewModel
import com.renvozo.features.task_manager.review_task_group.usecase.GetReviewableGroupTasks
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreenFactory
import org.koin.dsl.module

class ReviewTaskGroupFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the review task group scope if it is already open
    override val scope: Scope by lazy {
        // The scope id is a fixed enum name, so every ReviewTaskGroupFlow instance shares one
        // scope and its declared values.
        getKoin().getOrCreateScope<ReviewTaskGroupFlow>(Scopes.REVIEW_TASK_GROUP.name)
    }

    data class Group(
        val id: Int,
        val name: String
    )

    data class DeviceIds(
        val values: List<Int>
    )

    fun start(group: Group, deviceIds: DeviceIds) {
        crashlytics.log("ReviewTaskGroupFlow: start")
        scope.apply {
            // Declared instances are looked up by type, so the view model factory receives exactly
            // these Group and DeviceIds objects.
            declare(group)
            declare(deviceIds)
        }
        val screen = scope.get<ReviewTaskGroupScreen>()
        navigator.push(screen)
    }

    companion object {
        /**
         * Inside the companion there is no instance, so this refers to the top-level module value,
         * not the scope property.
         */
        val module: Module = scope
    }

}

internal val scope = module(createdAtStart = false) {
    scope<ReviewTaskGroupFlow> {
        scoped { ReviewTaskGroupScreen(this, get<ReviewTaskGroupScreenFactory>()) }
        // Bound to the Delegate interface so the view model factory can resolve it by that type.
        scoped<ReviewTaskGroupViewModel.Delegate> { DefaultReviewTaskGroupDelegate(this, get<Navigator>(), get<Crashlytics>()) }
        // A factory builds a new view model on each lookup, while the screen and delegate are kept
        // once per scope.
        factory {
            val group = get<ReviewTaskGroupFlow.Group>()
            val deviceIds = get<ReviewTaskGroupFlow.DeviceIds>()

            ReviewTaskGroupViewModel(
                group = ReviewTaskGroupViewModel.Group(
                    id = group.id,
                    name = group.name,
                    deviceIds = deviceIds.values,
                ),
                getTasks = get<GetReviewableGroupTasks>(),
                executeTasks = get<ExecuteTasks>(),
                delegate = get<ReviewTaskGroupViewModel.Delegate>(),
                popUpController = get<PopUpController>(),
                alert = get<Alert.Coordinator>(),
            )
        }
    }
}
