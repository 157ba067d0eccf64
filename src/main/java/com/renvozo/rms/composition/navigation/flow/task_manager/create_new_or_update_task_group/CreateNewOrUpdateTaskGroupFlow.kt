/*
 * Registers the task group create-or-update feature in a Koin scope and opens it through
 * navigation. The module binds the use cases, validator, delegate, screen and view model to the
 * scope type of CreateNewOrUpdateTaskGroupFlow, and the flow creates that scope on first use. Each
 * start call logs to Crashlytics, declares a fresh OnSaved callback in the scope, then resolves
 * the screen with an optional group id and pushes it. Declaring OnSaved first means any view model
 * created afterwards reads the caller's callback.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupViewModel
import com.renvozo.rms.composition.di.Scopes
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupScreen
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.CreateNewOrUpdateTaskGroup
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.GetConfigurableTaskGroup
import com.renvozo.rms.composition.features.task_manager.usecase.create_new_or_update_task_group.DefaultCreateNewOrUpdateTaskGroup
import com.renvozo.rms.composition.features.task_manager.usecase.create_new_or_update_task_group.DefaultGetConfigurableTaskGroup
import com.renvozo.rms.composition.features.task_manager.validator.DefaultConfigurableTaskValidator
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupScreenFactory
import org.koin.androidx.viewmodel.dsl.viewModel

// Definitions living in the flow's own Koin scope
private val scope = module {
    scope<CreateNewOrUpdateTaskGroupFlow> {
        scoped<CreateNewOrUpdateTaskGroup> { DefaultCreateNewOrUpdateTaskGroup(get(), get()) }
        scoped<GetConfigurableTaskGroup> { DefaultGetConfigurableTaskGroup(get(), get()) }
        // Being scoped, the screen is built once per scope, so later resolutions return the same
        // instance with its first taskGroupId.
        scoped<CreateNewOrUpdateTaskGroupScreen> { (taskGroupId: Int?) ->
            CreateNewOrUpdateTaskGroupScreen(
                taskGroupId,
                this,
                get<CreateNewOrUpdateTaskGroupScreenFactory>()
            )
        }

        scoped<CreateNewOrUpdateTaskGroupViewModel.Delegate> {
            DefaultCreateNewOrUpdateTaskGroupDelegate(
                this,
                get(),
                get()
            )
        }

        scoped<ConfigurableTaskValidator> {
            DefaultConfigurableTaskValidator()
        }

        // The OnSaved callback is read once, when this view model is created, so replacing OnSaved
        // later does not reach an existing view model.
        viewModel { (taskGroupId: Int?) ->
            CreateNewOrUpdateTaskGroupViewModel(
                taskGroupId,
                99,
                get<GetConfigurableTaskGroup>(),
                get<CreateNewOrUpdateTaskGroup>(),
                get<CreateNewOrUpdateTaskGroupViewModel.Delegate>(),
                get<OnSaved>().callback,
                get(),
                get()
            )
        }
        // A no-op default lets the view model resolve even when no start call has declared its own
        // callback.
        scoped { OnSaved { } }
    }
}

class CreateNewOrUpdateTaskGroupFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    /**
     * The scope id is fixed, so every flow instance gets the same scope and shares its scoped
     * objects.
     */
    override val scope: Scope by lazy {
        getKoin().getOrCreateScope<CreateNewOrUpdateTaskGroupFlow>(Scopes.CREATE_NEW_OR_UPDATE_TASK_GROUP.name)
    }

    @Deprecated("not used internaly anymore")
    override fun closeScope() = super.closeScope()

    fun start(
        onSaved : () -> Unit = {},
    ) {
        crashlytics.log("CreateNewOrUpdateTaskGroupFlow: start")
        _start(onSaved)
    }

    fun start(
        groupId : Int,
        onSaved : () -> Unit = {},
    ) {
        crashlytics.log("CreateNewOrUpdateTaskGroupFlow: start (groupId: $groupId)")
        _start(onSaved, groupId = groupId)
    }

    /**
     * A null groupId is passed unchanged as the taskGroupId parameter of the screen.
     */
    private fun _start(
        onSaved : () -> Unit,
        groupId : Int? = null,
    ) {
        // Replaces any previously registered save callback in this scope
        scope.get<CreateNewOrUpdateTaskGroupViewModel.Delegate>()
            .let { delegate ->
                scope.declare(instance = OnSaved {
                        // The delegate navigates back before the caller's callback runs.
                        delegate.onBack()
                        onSaved()
                }, allowOverride = true)
            }
        // parametersOf supplies the value that the screen definition destructures as taskGroupId.
        navigator.push(scope.get<CreateNewOrUpdateTaskGroupScreen> { parametersOf(groupId) })
    }

    companion object {
        /**
         * Exposes the scope definitions so they can be loaded into Koin before the flow resolves
         * anything.
         */
        val module = scope
    }
}
