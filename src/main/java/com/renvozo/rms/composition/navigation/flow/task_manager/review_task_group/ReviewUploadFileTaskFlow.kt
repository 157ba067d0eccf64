/*
 * Drives one review-upload-file-task screen through its own Koin scope. start puts the task and
 * the screen into that scope, so scoped bindings such as the view model can resolve them, then
 * pushes the screen on the navigator. The back callback pops the screen and closes the scope, and
 * runs at most once. The scope is created lazily, on first access.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableUploadFileTask
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewUploadFileTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewUploadFileTaskScreenFactory

import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

public class ReviewUploadFileTaskFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    override val scope: Scope by lazy {
        getKoin().run {
            val scopeId = Scopes.REVIEW_UPLOAD_FILE_TASK.name
            val scopeQualifier = TypeQualifier(ReviewUploadFileTaskFlow::class)
            // Reuses a scope already open under this id instead of failing on a duplicate create.
            getScopeOrNull(scopeId) ?: createScope(scopeId, scopeQualifier)
        }
    }

    // Prevents popping and closing the scope more than once
    private var popped: Boolean = false

    public fun start(task: ReviewableUploadFileTask) {
        crashlytics.log("ReviewUploadFileTaskFlow: start")

        // Declared before the screen is built, so scoped factories that get the task can find it.
        scope.declare(task)

        val screen = ReviewUploadFileTaskScreen(
            scope = scope,
            factory = scope.get<ReviewUploadFileTaskScreenFactory>(),
            onBack = { popAndClose() },
        )

        scope.declare(screen)

        navigator.push(screen)
    }

    private fun popAndClose() {
        if (popped) return
        popped = true
        crashlytics.log("ReviewUploadFileTaskFlow: onBack")
        navigator.pop()
        scope.close()
    }

    public companion object {
        public val module: Module = reviewUploadFileTaskFlowModule
    }
}
