/*
 * Turns task manager view model requests into navigation. Create and edit start
 * CreateNewOrUpdateTaskGroupFlow, and the actions request pushes a TaskGroupActionsModal onto the
 * navigator. Each handler first writes a crashlytics log line. Create and edit return without
 * doing anything while FeatureFlags.CREATE_NEW_OR_UPDATE_TASK_GROUP is false.
 */
package com.renvozo.rms.composition.navigation.flow.main.components.task_manager

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.TaskManagerViewModel
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupFlow
import com.renvozo.rms.composition.navigation.modals.task_manager.TaskGroupActionsModal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DefaultTaskManagerDelegate(
    private val crashlytics: Crashlytics,
    private val navigator: Navigator,
) : TaskManagerViewModel.Delegate, KoinComponent {

    override fun onCreateNewTaskGroup(onCreated: () -> Unit) {
        if (!FeatureFlags.CREATE_NEW_OR_UPDATE_TASK_GROUP) return

        crashlytics.log("MainFlow: taskManagerDelegate: onCreateNewTaskGroup")
        // The flow is looked up through Koin's get at call time, which KoinComponent allows,
        // rather than passed into the constructor.
        get<CreateNewOrUpdateTaskGroupFlow>().start(onCreated)
    }

    override fun onEditTaskGroup(groupId: Int, onUpdated: () -> Unit) {
        if (!FeatureFlags.CREATE_NEW_OR_UPDATE_TASK_GROUP) return

        crashlytics.log("MainFlow: taskManagerDelegate: onEditTaskGroup")
        get<CreateNewOrUpdateTaskGroupFlow>().start(groupId, onUpdated)
    }

    override fun onActions(onEdit: () -> Unit, onRemove: () -> Unit) {
        crashlytics.log("MainFlow: taskManagerDelegate: onActions")

        // With the flag off, onEdit is null, so the modal has no edit action. Each action calls
        // navigator.close() before the caller's callback, so the modal is closed before that
        // callback runs.
        val modal = TaskGroupActionsModal(
            onEdit = if(FeatureFlags.CREATE_NEW_OR_UPDATE_TASK_GROUP) {
                {
                    navigator.close()
                    onEdit()
                }
                } else {
                    null
            },
            onRemove = {
                navigator.close()
                onRemove()
            }
        )
        navigator.push(modal)
    }
}
