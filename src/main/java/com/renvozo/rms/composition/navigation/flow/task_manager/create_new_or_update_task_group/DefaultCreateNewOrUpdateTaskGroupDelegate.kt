/*
 * Drives the task group editor's navigation: backing out of the screen, picking a type for a new
 * task, and opening the matching configure flow for a new or existing task. Each configure flow is
 * fetched from Koin, and its scope is linked to this delegate's scope before it starts. Adding a
 * task needs both SELECT_NEW_TASK_TYPE and CONFIGURE_TASK, while configuring a task needs only
 * CONFIGURE_TASK.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupViewModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command.ConfigureCommandTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.download_file.ConfigureDownloadFileTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.upload_file.ConfigureUploadFileTaskFlow
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.SelectTaskTypeModal
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.TaskTypeOption
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultCreateNewOrUpdateTaskGroupDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : CreateNewOrUpdateTaskGroupViewModel.Delegate, KoinComponent {
    /**
     * Set by the first onBack so that later calls return early, never popping twice or closing the
     * scope again.
     */
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true

        crashlytics.log("CreateNewOrUpdateTaskGroupFlow: createNewOrUpdateTaskGroupDelegate: onBack")
        navigator.pop()
        // Runs after the pop, and because of popped it runs at most once per delegate.
        scope.close()
    }

    override fun onAddNewTask(defaultName: String, onAdd: (ConfigurableTask) -> Unit) {
        // Logged before the flag checks, so the log is written even when a disabled flag makes the
        // call a no-op and onAdd is never called.
        crashlytics.log("CreateNewOrUpdateTaskGroupFlow: createNewOrUpdateTaskGroupDelegate: onAddNewTask")
        if (!FeatureFlags.SELECT_NEW_TASK_TYPE) return
        if (!FeatureFlags.CONFIGURE_TASK) return

        // The modal lists every TaskTypeOption. On selection it calls navigator.close() first and
        // then starts the chosen flow in create mode, passing defaultName and onAdd through
        // unchanged.
        navigator.push(
            SelectTaskTypeModal(
                options = EntriesMappings.entries,
                onSelected = { option ->
                    navigator.close()
                    startInCreateMode(option, defaultName, onAdd)
                },
            ),
        )
    }

    /**
     * Starts the flow for the task's runtime type in edit mode. Unlike onAddNewTask, it writes no
     * log and checks only CONFIGURE_TASK.
     */
    override fun onConfigure(task: ConfigurableTask, onRemove: () -> Unit) {
        if (!FeatureFlags.CONFIGURE_TASK) return

        // get resolves each flow from this KoinComponent's global Koin context, not from scope.
        // linkTo then lets the flow's own scope fall back to this delegate's scope when it
        // resolves definitions.
        when (task) {
            is ConfigurableCommandTask -> get<ConfigureCommandTaskFlow>()
                .let { flow ->
                    flow.scope.linkTo(this.scope)
                    flow.start(task, onRemove)
                }

            is ConfigurableDownloadFileTask -> get<ConfigureDownloadFileTaskFlow>()
                .let { flow ->
                    flow.scope.linkTo(this.scope)
                    flow.start(task, onRemove)
                }

            is ConfigurableUploadFileTask -> get<ConfigureUploadFileTaskFlow>()
                .let { flow ->
                    flow.scope.linkTo(this.scope)
                    flow.start(task, onRemove)
                }
        }
    }

    /**
     * Maps the picked option to its flow and starts it with the new-task overload. For example,
     * UPLOAD_FILE starts ConfigureUploadFileTaskFlow with defaultName and onAdd.
     */
    private fun startInCreateMode(
        option: TaskTypeOption,
        defaultName: String,
        onAdd: (ConfigurableTask) -> Unit,
    ) {
        when (option) {
            TaskTypeOption.COMMAND -> get<ConfigureCommandTaskFlow>()
                .also {
                    it.scope.linkTo(this.scope)
                    it.start(defaultName, onAdd)
                }

            TaskTypeOption.UPLOAD_FILE -> get<ConfigureUploadFileTaskFlow>()
                .also {
                    it.scope.linkTo(this.scope)
                    it.start(defaultName, onAdd)
                }

            TaskTypeOption.DOWNLOAD_FILE -> get<ConfigureDownloadFileTaskFlow>()
                .also {
                    it.scope.linkTo(this.scope)
                    it.start(defaultName, onAdd)
                }
        }
    }

    /**
     * Exposes TaskTypeOption.entries, which holds all options in declaration order, as the list
     * the type picker shows.
     */
    object EntriesMappings {
        val entries = TaskTypeOption.entries
    }
}
