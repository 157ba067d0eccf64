/*
 * Backs the download-file task screen by turning a TaskConfigurationMode into a button title, a
 * flag for showing removal, and the task to edit. Back, remove and submit actions are passed on to
 * the constructor callback and the mode helpers.
 */
package com.renvozo.features.task_manager.create_new_or_update_task_group.download_file

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.getInitialTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.invokeRemoveIfPossible
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.isRemovable
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.submit
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.submitTitle
import com.renvozo.viewmodel.ViewModel

class ConfigureDownloadFileTaskViewModel(
    private val mode: TaskConfigurationMode<ConfigurableDownloadFileTask>,
    private val onBackCallback: () -> Unit
) : ViewModel() {

    val submitTitle = mode.submitTitle
    val showRemoveAction = mode.isRemovable
    /**
     * This runs once per view model, so in Create mode the factory is called only once. The
     * instance the screen edits is therefore the one onSubmit validates and passes on.
     */
    val task = mode.getInitialTask()

    fun onBack() = onBackCallback()

    fun onRemove() {
        mode.invokeRemoveIfPossible()
    }

    fun onSubmit(): Boolean {
        return mode.submit(task)
    }
}
