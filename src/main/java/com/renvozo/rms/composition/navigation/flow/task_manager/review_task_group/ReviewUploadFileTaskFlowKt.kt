/*
 * Binds the review view model inside the flow's scope, taking its task from what the flow declares
 * there.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.features.task_manager.core.usecase.GetUploadFileTaskFileName
import com.renvozo.features.task_manager.review_task_group.ReviewUploadFileTaskViewModel
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableUploadFileTask

import org.koin.dsl.module

internal val reviewUploadFileTaskFlowModule = module {
    scope<ReviewUploadFileTaskFlow> {
        // A factory, so each get builds a fresh view model.
        factory {
            ReviewUploadFileTaskViewModel(
                get<ReviewableUploadFileTask>(),
                get<GetUploadFileTaskFileName>(),
            )
        }
    }
}
