package com.renvozo.rms.composition.di.flow.components

import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command.ConfigureCommandTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.download_file.ConfigureDownloadFileTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.upload_file.ConfigureUploadFileTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewCommandTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewDownloadFileTaskFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewTaskDetailsFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewTaskGroupFlow
import com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group.ReviewUploadFileTaskFlow
import org.koin.core.module.Module

/**
 * Each get() resolves a constructor argument by type, so every such type must be declared in a
 * loaded Koin module, or lookup fails when the flow is first requested.
 */
fun Module.taskManagerFlows() {
    // factory builds a new flow on every request, so no flow state is shared between uses.
    factory { ReviewTaskGroupFlow(get(), get()) }
    factory { ReviewTaskDetailsFlow(get()) }
    factory { ReviewCommandTaskFlow(get(), get(), get()) }
    factory { ReviewDownloadFileTaskFlow(get(), get()) }
    factory { ReviewUploadFileTaskFlow(get(), get()) }

    // Declaration order does not matter, since dependencies resolve at request time.
    factory { CreateNewOrUpdateTaskGroupFlow(get(), get()) }
    factory { ConfigureCommandTaskFlow(get(), get(), get()) }
    factory { ConfigureUploadFileTaskFlow(get(), get(), get()) }
    factory { ConfigureDownloadFileTaskFlow(get(), get(), get()) }
}
