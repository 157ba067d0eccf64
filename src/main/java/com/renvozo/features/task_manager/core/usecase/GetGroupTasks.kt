/*
 * Loads the tasks of one task group by its id as a LoadingResult.
 */
package com.renvozo.features.task_manager.core.usecase

import com.renvozo.features.task_manager.core.RMSTask
import com.renvozo.libraries.loader.LoadingResult

interface GetGroupTasks {
    suspend operator fun invoke(groupId: Int): LoadingResult<RMSTask>
}
