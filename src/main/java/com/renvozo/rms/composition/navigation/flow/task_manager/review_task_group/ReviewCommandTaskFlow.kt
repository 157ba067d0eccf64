/*
 * Runs one review-command-task screen inside its own Koin scope. start places the task, a
 * back-handling delegate and the screen in that scope, then pushes the screen; the delegate's
 * onBack pops it and closes the scope. The companion module binds the flow as a scoped instance.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.review_task_group

import com.renvozo.alerts.Alert
import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.review_task_group.ReviewCommandTaskViewModel
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewCommandTaskScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewCommandTaskScreenFactory
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

class ReviewCommandTaskFlow(
    private val navigator: Navigator,
    private val alert: Alert.Coordinator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    /**
     * Lazy, so the scope is made on first use in start; getOrCreateScope returns the open scope
     * with this id if one exists.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope(
            Scopes.REVIEW_COMMAND_TASK.name,
            TypeQualifier(ReviewCommandTaskFlow::class),
        )
    }

    /**
     * Makes _popAndClose run once, so a repeated back neither pops a second screen nor closes a
     * closed scope.
     */
    private var popped = false

    fun start(task: ReviewableCommandTask) {
        crashlytics.log("ReviewCommandTaskFlow: start")

        // Declared before the screen is built, so anything resolving the task or Delegate from
        // this scope finds them.
        scope.declare(task)
        scope.declare<ReviewCommandTaskViewModel.Delegate>(
            object : ReviewCommandTaskViewModel.Delegate {
                override fun onBack() {
                    _popAndClose()
                }
            },
        )

        val screen =
            ReviewCommandTaskScreen(
                scope = scope,
                onExplainVariable = { selectedVariable ->
                    if (!selectedVariable.description.isNullOrBlank()) {
                        alert.show(
                            Alert {
                                title = selectedVariable.name
                                message = selectedVariable.description
                                buttons =
                                    listOf(
                                        Alert.Button {
                                            title = "OK"
                                        },
                                    )
                            },
                        )
                    }
                },
                factory = scope.get<ReviewCommandTaskScreenFactory>(),
            )
        scope.declare(screen)
        navigator.push(screen)
    }

    private fun _popAndClose() {
        if (popped) return
        popped = true
        crashlytics.log("ReviewCommandTaskFlow: onBack")
        navigator.pop()
        // Closing the scope releases the task, delegate and screen declared in start.
        scope.close()
    }

    companion object {
        val module: Module =
            module {
                includes(reviewCommandTaskFlowModule)
                // One flow instance per scope of this type.
                scope<ReviewCommandTaskFlow> {
                    scopedOf(::ReviewCommandTaskFlow)
                }
            }
    }
}
