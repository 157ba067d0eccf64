/*
 * Turns the tasks of a group, loaded through GetGroupTasks, into review models and reports
 * failures as GetReviewableGroupTasks.Result. invoke hands loading to the injected use case, then
 * converts each RMSTask to its reviewable counterpart by subtype. Command tasks also get a
 * validation callback. Their variables become free-text or choice fields depending on whether the
 * variable has options.
 */
package com.renvozo.rms.composition.features.task_manager.usecase

import com.renvozo.features.task_manager.core.RMSTask
import com.renvozo.features.task_manager.core.usecase.GetGroupTasks
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableDownloadFileTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableUploadFileTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableVariable
import com.renvozo.features.task_manager.review_task_group.usecase.GetReviewableGroupTasks
import com.renvozo.libraries.loader.LoadingResult
import com.renvozo.libraries.loader.Reason

class DefaultGetReviewableGroupTasks(
    private val getGroupTasks: GetGroupTasks
) : GetReviewableGroupTasks {

    override suspend fun invoke(groupId: Int): GetReviewableGroupTasks.Result {
        // Empty is reported as an Error with no message, so a group with no tasks cannot be
        // reviewed. Only a permission failure passes its message on.
        return when (val result = getGroupTasks(groupId)) {
            is LoadingResult.Data -> GetReviewableGroupTasks.Result.Success(
                tasks = result.data.map { task -> task.toReviewableTask() }
            )

            is LoadingResult.Empty -> GetReviewableGroupTasks.Result.Error()
            is LoadingResult.Error ->
                when (val reason = result.reason) {
                    is Reason.InsufficientPermissions -> GetReviewableGroupTasks.Result.Error(reason.message)
                    // Matched by equality rather than type. Together with the permissions branch,
                    // this covers every Reason without an else.
                    Reason.Error -> GetReviewableGroupTasks.Result.Error()
                }
        }
    }

    /**
     * Group name and stop-on-failure are dropped here. The reviewable models built below receive
     * only id, order, name and the fields specific to each type.
     */
    private fun RMSTask.toReviewableTask(): ReviewableTask =
        when (this) {
            is RMSTask.Command -> this.toReviewableCommandTask()
            is RMSTask.DownloadFile -> this.toReviewableDownloadFileTask()
            is RMSTask.UploadFile -> this.toReviewableUploadFileTask()
        }

    private fun RMSTask.Command.toReviewableCommandTask(): ReviewableCommandTask =
        ReviewableCommandTask(
            id = id,
            order = order,
            name = name,
            onValidate = { task ->
                val variables = task.variables.value
                var isValid = true
                variables.forEach { variable ->
                    when (variable) {
                        is ReviewableVariable.SingleValue -> if (variable.currentValue.trim().isEmpty()) {
                            // The loop checks every variable without stopping early, so each blank
                            // field gets its own error. A value of only spaces counts as blank,
                            // and a multi-value variable never fails validation.
                            task.onSetVariableError(variable, "Field is required.")
                            isValid = false
                        }

                        is ReviewableVariable.MultiValue -> Unit
                    }
                }
                isValid
            },
            command = command,
            initialVariables = variables.map {
                // A variable without options becomes free text seeded with its value. Otherwise it
                // becomes a choice list with the first option selected, so options a, b, c start
                // with a selected; in that case the variable's value is not used.
                if (it.options.isEmpty()) {
                    ReviewableVariable.SingleValue(
                        name = it.name,
                        description = it.description,
                        initialValue = it.value
                    )
                } else {
                    ReviewableVariable.MultiValue(
                        name = it.name,
                        description = it.description,
                        options = it.options.mapIndexed { index, option ->
                            ReviewableVariable.Option(
                                value = option,
                                selected = index == 0
                            )
                        },
                        additionalValues = it.additionalValues
                    )
                }
            }
        )

    private fun RMSTask.DownloadFile.toReviewableDownloadFileTask(): ReviewableDownloadFileTask =
        ReviewableDownloadFileTask(id = id, order = order, name = name, filePathInDevice = filePathInDevice)

    private fun RMSTask.UploadFile.toReviewableUploadFileTask(): ReviewableUploadFileTask =
        ReviewableUploadFileTask(id = id, order = order, name = name, fileId = fileId, targetPath = targetPath)
}
