/*
 * Routes a reviewable task to the flow that matches its concrete type. Command, download-file and
 * upload-file tasks each get a flow resolved from Koin at call time, and that flow's start then
 * takes over. No flow instance is kept, so each call asks Koin again.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableDownloadFileTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableUploadFileTask
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ReviewTaskDetailsFlow(
    private val crashlytics: Crashlytics
) : KoinComponent {

    /**
     * Starts the flow
     */
    fun start(task: ReviewableTask) {
        crashlytics.log("ReviewTaskDetailsFlow: start")

        // The branches are checked in order, and only the first matching type starts a flow.
        when (task) {
            is ReviewableCommandTask -> get<ReviewCommandTaskFlow>().start(task)
            is ReviewableDownloadFileTask -> get<ReviewDownloadFileTaskFlow>().start(task)
            is ReviewableUploadFileTask -> get<ReviewUploadFileTaskFlow>().start(task)
        }
    }
}
