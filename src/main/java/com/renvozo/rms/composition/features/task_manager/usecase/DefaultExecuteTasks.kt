/*
 * Runs the chosen tasks of a task group on a set of devices through the device task group service
 * and passes each socket update on to the caller. Each reviewable task becomes an ExecutionTask,
 * and only command tasks carry their variables, converted by toExecutable. Socket responses become
 * Completed, Pending or error results, and socket errors become CompletedWithError. invoke returns
 * nothing, so every outcome reaches the caller only through onResponse.
 */
package com.renvozo.rms.composition.features.task_manager.usecase

import com.renvozo.features.task_manager.core.usecase.ExecuteTasks
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable
import com.renvozo.rms.services.device.taskGroup.DeviceTaskGroupService
import com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value.ExecutionTask
import com.renvozo.rms.services.device.taskGroup.builder.executeDeviceTaskGroup.value.ExecutionTaskVariable
import com.renvozo.rms.services.socket.RMSSocketError
import com.renvozo.rms.services.socket.response.RMSSocketResponse

class DefaultExecuteTasks(
    private val service: DeviceTaskGroupService,
) : ExecuteTasks {

    override suspend fun invoke(
        groupId: Int,
        deviceIds: List<Int>,
        validTasks: List<ReviewableTask>,
        onResponse: (ExecuteTasks.Response) -> Unit,
    ) {
        // Device ids are passed as a set, so duplicate ids collapse into one.
        service.executeTaskGroup(
            taskGroupId = groupId,
            deviceIds = deviceIds.toSet(),
            tasks = validTasks.map { task ->
                val vars = when (task) {
                    is ReviewableCommandTask -> task.variables.value.map { it.toExecutable() }
                    else -> emptyList()
                }
                // The builder block adds each converted variable to the execution task in list
                // order.
                ExecutionTask(task.id) { vars.forEach { variable -> addVariable(variable) } }
            }.toSet(),
            onResponse = { response ->
                when (response) {

                    is RMSSocketResponse.Completed -> onResponse(
                        ExecuteTasks.Response.CompletedSuccessfully(response.content.message)
                    )

                    is RMSSocketResponse.Pending -> onResponse(
                        ExecuteTasks.Response.Pending(
                            message = response.value ?: "",
                            progress = response.progress?.let {
                                // visualProgress joins value and suffix with no separator; for example,
                                // value 3 and suffix "/10" give "3/10".
                                ExecuteTasks.Response.Pending.Progress(
                                    message = it.text ?: "",
                                    current = it.value,
                                    total = it.total,
                                    visualProgress = "${it.value}${it.suffix}",
                                )
                            }
                        )
                    )

                    is RMSSocketResponse.Error -> onResponse(
                        ExecuteTasks.Response.CompletedWithError(response.value)
                    )

                    is RMSSocketResponse.Unresolved -> onResponse(ExecuteTasks.Response.CompletedWithError())
                }
            },
            onError = { error ->
                when (error) {
                    is RMSSocketError.InsufficientPermissions -> onResponse(
                        ExecuteTasks.Response.CompletedWithError("You do not have permissions to execute tasks!")
                    )

                    else -> onResponse(ExecuteTasks.Response.CompletedWithError())
                }
            }
        )
    }

    /**
     * Name and extracted value go into the constructor; the block then sets options, description
     * and additional values.
     */
    private fun ReviewableVariable.toExecutable() = ExecutionTaskVariable(name, extractValue()) {
        // Variables that are not MultiValue get null here, so the calls below send an empty
        // options list and no additional values.
        val multiVariable = this@toExecutable as? ReviewableVariable.MultiValue
        options(multiVariable?.options?.map { it.value } ?: emptyList())
        // A missing description is sent as an empty string.
        description(this@toExecutable.description ?: "")
        // Additional values are set only when the list is present and not empty; otherwise this
        // builder call is skipped.
        multiVariable?.additionalValues?.takeIf { it.isNotEmpty() }?.let { additionalValues(it) }
    }
}
