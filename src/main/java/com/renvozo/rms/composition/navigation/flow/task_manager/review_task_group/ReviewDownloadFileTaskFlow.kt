/*
 * Shows the review screen for a download-file task inside a dedicated Koin scope. The scope is
 * created lazily on first access under a fixed scope id, so this flow reuses any scope with that
 * id that is still open. start builds the screen with a factory resolved from Koin and an onBack
 * callback, declares the screen in the scope, and then pushes it onto the navigator. The back
 * callback pops the screen and closes the scope.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableDownloadFileTask
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewDownloadFileTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewDownloadFileTaskScreenFactory
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val reviewDownloadFileTaskFlowModule = module {
    scope<ReviewDownloadFileTaskFlow> { }
}

class ReviewDownloadFileTaskFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    /**
     * Set on the first popAndClose so that repeated back calls neither pop the navigator twice nor
     * close the scope twice.
     */
    private var popped = false

    // Reuses the scope registered under this flow's id, or creates it
    override val scope: Scope by lazy {
        val koin = getKoin()
        val scopeId = Scopes.REVIEW_DOWNLOAD_FILE_TASK.name
        koin.getScopeOrNull(scopeId)
            ?: koin.createScope(scopeId, TypeQualifier(ReviewDownloadFileTaskFlow::class))
    }

    /**
     * Starts the flow
     */
    fun start(task: ReviewableDownloadFileTask) {
        crashlytics.log("ReviewDownloadFileTaskFlow: start")

        val reviewScreen = ReviewDownloadFileTaskScreen(
            factory = get<ReviewDownloadFileTaskScreenFactory>(),
            task = task,
            onBack = { popAndClose() }
        )

        // The screen is bound in this scope so that scoped lookups can resolve it until
        // popAndClose closes the scope.
        scope.declare(reviewScreen)

        navigator.push(reviewScreen)
    }

    private fun popAndClose() {
        if (popped) return
        popped = true
        crashlytics.log("ReviewDownloadFileTaskFlow: onBack")
        navigator.pop()
        scope.close()
    }

    companion object {
        val module = reviewDownloadFileTaskFlowModule
    }
}
