/*
 * Wires the execute-task-group flow into Koin. A scope keyed to ExecuteTaskGroupFlow holds one
 * screen and one delegate, and builds a new view model from the Device declared in that scope on
 * each request. start logs, declares the Device, then pushes the scoped screen. The Device must be
 * declared before anything resolves the view model. The delegate later closes this same scope on
 * back.
 */
package com.renvozo.rms.composition.navigation.flow.device.execute_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.execute_task_group.ExecuteTaskGroupViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.device.execute_task_group.ExecuteTaskGroupScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module

// Koin definitions living in the scope of this flow.
private val scope = module {
    scope<ExecuteTaskGroupFlow> {
        scoped { ExecuteTaskGroupScreen(scope = this, factory = get()) }

        // Bound to the Delegate interface, so the view model's delegate = get() gets this
        // instance. It receives the scope so it can close it.
        scoped<ExecuteTaskGroupViewModel.Delegate> {
            DefaultExecuteTaskGroupDelegate(
                scope = this,
                navigator = get(),
                crashlytics = get(),
            )
        }

        // A factory, so each resolution yields a new view model while the screen and delegate stay
        // shared.
        factory {
            // Resolution fails unless start has already declared a Device in this scope.
            val device: ExecuteTaskGroupFlow.Device = get()

            ExecuteTaskGroupViewModel(
                device = ExecuteTaskGroupViewModel.Device(
                    id = device.id,
                    name = device.name,
                    description = device.description
                ),
                getTaskGroups = get(),
                delegate = get(),
                popUpController = get()
            )
        }
    }
}

internal class ExecuteTaskGroupFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : KoinScopeComponent {
    companion object {
        val module = scope
    }

    // Reuses the existing flow scope if one is already open.
    override val scope by lazy {
        getKoin().run {
            // The fixed id allows only one open scope of this flow, and any flow instance reuses
            // it.
            val scopeId = Scopes.EXECUTE_TASK_GROUP.name
            val qualifier = TypeQualifier(ExecuteTaskGroupFlow::class)
            getScopeOrNull(scopeId) ?: createScope(scopeId, qualifier)
        }
    }

    data class Device(
        val id: Int,
        val name: String,
        val description: String,
    )

    fun start(
        device: Device,
    ) {
        crashlytics.log("ExecuteTaskGroupFlow: start")
        /**
         * Makes the Device resolvable for the view model factory above.
         */
        scope.declare(device)
        /**
         * The first resolution creates the screen, and later resolutions in the same scope return
         * that same instance.
         */
        navigator.push(scope.get<ExecuteTaskGroupScreen>() as Screen)
    }
}
