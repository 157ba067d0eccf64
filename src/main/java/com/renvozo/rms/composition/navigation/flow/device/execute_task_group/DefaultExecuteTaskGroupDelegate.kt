/*
 * Handles the execute-task-group screen's callbacks. Back runs once: it pops the navigator and
 * closes the flow's Koin scope. Review and create-task-group each return early unless their
 * feature flag is on, and otherwise start another flow resolved from Koin. Every action that runs
 * first logs a Crashlytics breadcrumb.
 */
package com.renvozo.rms.composition.navigation.flow.device.execute_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.execute_task_group.ExecuteTaskGroupViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewTaskGroupFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

internal class DefaultExecuteTaskGroupDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : ExecuteTaskGroupViewModel.Delegate, KoinComponent {
    /**
     * Guards onBack so a repeated back event neither pops a second screen nor closes the scope
     * twice.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true
        crashlytics.log("ExecuteTaskGroupFlow: executeTaskGroupDelegate: onBack")
        navigator.pop()
        // Closing after the pop releases the scoped screen, this delegate and the declared device.
        scope.close()
    }

    override fun onReview(
        deviceIds: List<Int>,
        groupId: Int,
        groupName: String,
    ) {
        if (!FeatureFlags.REVIEW_TASK_GROUP) return
        crashlytics.log("ExecuteTaskGroupFlow: executeTaskGroupDelegate: onReview (groupName = $groupName)")
        // Resolved through KoinComponent from the root Koin context, not from this flow's scope.
        get<ReviewTaskGroupFlow>().start(
            group = ReviewTaskGroupFlow.Group(
                id = groupId,
                name = groupName,
            ),
            deviceIds = ReviewTaskGroupFlow.DeviceIds(deviceIds),
        )
    }

    override fun onCreateNewTaskGroup(onCreated: () -> Unit) {
        if (!FeatureFlags.CREATE_NEW_OR_UPDATE_TASK_GROUP) return
        crashlytics.log("ExecuteTaskGroupFlow: executeTaskGroupDelegate: onCreateNewTaskGroup")
        // onCreated is passed straight through, so the caller is notified by the started flow.
        get<CreateNewOrUpdateTaskGroupFlow>().start(onCreated)
    }
}
