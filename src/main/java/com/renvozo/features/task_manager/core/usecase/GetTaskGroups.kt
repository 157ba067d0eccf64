/*
 * Fetches task groups one page at a time using an offset and a size, together with a query string.
 */
package com.renvozo.features.task_manager.core.usecase

import com.renvozo.features.task_manager.core.TaskGroup
import com.renvozo.libraries.loader.LoadingResult

interface GetTaskGroups {
    suspend operator fun invoke(
        offset: Int,
        size: Int,
        query: String
    ): LoadingResult<TaskGroup>
}
