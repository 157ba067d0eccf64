/*
 * Registers the task manager use cases in a Koin module, binding each interface to one shared
 * instance of its default implementation.
 */
package com.renvozo.rms.composition.di.usecase.components

import com.renvozo.features.task_manager.core.usecase.DeleteTaskGroup
import com.renvozo.features.task_manager.core.usecase.ExecuteTasks
import com.renvozo.features.task_manager.core.usecase.GetGroupTasks
import com.renvozo.features.task_manager.core.usecase.GetTaskGroups
import com.renvozo.features.task_manager.core.usecase.GetUploadFileTaskFileName
import com.renvozo.features.task_manager.review_task_group.usecase.GetReviewableGroupTasks
import com.renvozo.rms.composition.features.task_manager.usecase.DefaultDeleteTaskGroup
import com.renvozo.rms.composition.features.task_manager.usecase.DefaultExecuteTasks
import com.renvozo.rms.composition.features.task_manager.usecase.DefaultGetGroupTasks
import com.renvozo.rms.composition.features.task_manager.usecase.DefaultGetReviewableGroupTasks
import com.renvozo.rms.composition.features.task_manager.usecase.DefaultGetTaskGroups
import com.renvozo.rms.composition.features.task_manager.usecase.DefaultGetUploadFileTaskFileName
import org.koin.core.module.Module

fun Module.taskManagerUseCases() {
    // Task manager
    single<GetTaskGroups> {
        // Both constructor arguments are resolved by type through get() only when the singleton is
        // first requested, so a missing definition fails then rather than at registration.
        DefaultGetTaskGroups(
            get(), get()
        )
    }

    single<DeleteTaskGroup> { DefaultDeleteTaskGroup(get()) }

    single<GetGroupTasks> { DefaultGetGroupTasks(get()) }

    // Unlike the other bindings here, this interface comes from the review_task_group package
    // rather than the core package.
    single<GetReviewableGroupTasks> { DefaultGetReviewableGroupTasks(get()) }

    single<GetUploadFileTaskFileName> { DefaultGetUploadFileTaskFileName(get()) }

    single<ExecuteTasks> { DefaultExecuteTasks(get()) }
}
