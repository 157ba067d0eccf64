package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewTaskGroupScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.scope.Scope

class ReviewTaskGroupFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    // Reuses the review task group scope if it is already open
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<ReviewTaskGroupFlow>(Scopes.REVIEW_TASK_GROUP.name)
    }

    data class Group(
        val id: Int,
        val name: String
    )

    /**
     * Koin resolves declared instances by class, and a bare List<Int> would lose its element type.
     */
    data class DeviceIds(
        val values: List<Int>
    )

    fun start(group: Group, deviceIds: DeviceIds) {
        crashlytics.log("ReviewTaskGroupFlow: start")
        /**
         * Declare both values before resolving the screen, so anything in this scope that needs a
         * Group or DeviceIds can find them.
         */
        scope.apply {
            declare(group)
            declare(deviceIds)
        }
        val screen = scope.get<ReviewTaskGroupScreen>()
        navigator.push(screen)
    }

    companion object {
        val module: Module = scope
    }

}
