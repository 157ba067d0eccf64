/*
 * Function object that removes the given acceptable code from the task through
 * task.removeAcceptableCode; AcceptableCodesSection passes it as the field's onRemove handler.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask

internal class RemoveAcceptableCodeListener(private val task: ConfigurableCommandTask) : (ConfigurableCommandTask.AcceptableCode) -> Unit {
    override fun invoke(code: ConfigurableCommandTask.AcceptableCode) {
        task.removeAcceptableCode(code)
    }
}
