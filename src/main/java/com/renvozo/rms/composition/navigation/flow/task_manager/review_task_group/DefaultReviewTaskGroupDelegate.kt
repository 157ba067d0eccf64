/*
 * Acts as the review-task-group view model's delegate. Back navigation logs to crashlytics, pops
 * the navigator and closes the held Koin scope. Reviewing a task resolves a details flow through
 * Koin and starts it with that task.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.review_task_group.ReviewTaskGroupViewModel
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask
import com.renvozo.rms.composition.navigation.core.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.scope.Scope

class DefaultReviewTaskGroupDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : ReviewTaskGroupViewModel.Delegate, KoinComponent {

    // Ensures the flow is popped and its scope closed only once
    private var popped = false

    override fun onBack() {
        if (popped) return
        popped = true

        crashlytics.log("ReviewTaskGroupFlow: reviewTaskGroupDelegate: onBack")
        navigator.pop()
        // The scope is closed after the pop; the popped guard keeps a repeat back from closing it
        // twice.
        scope.close()
    }

    override fun onReview(task: ReviewableTask) {
        // KoinComponent's get resolves from the component's Koin context, not from the scope field
        // held here.
        val flow: ReviewTaskDetailsFlow = get()
        flow.start(task)
    }
}
