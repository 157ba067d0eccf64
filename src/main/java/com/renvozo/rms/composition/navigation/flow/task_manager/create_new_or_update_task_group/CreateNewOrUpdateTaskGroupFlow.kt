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

// Definitions living in the flow's own Koin scope
private val scope = module {
    scope<CreateNewOrUpdateTaskGroupFlow> {
        scoped { params -> CreateNewOrUpdateTaskGroupScreen(params.get()) }
        // No-op fallback so OnSaved resolves even before start declares the real callback.
        scoped { OnSaved { } }
    }
}

class CreateNewOrUpdateTaskGroupFlow(
    private val navigator: Navigator,
    private val crashlytics: Crashlytics
) : KoinScopeComponent {

    /**
     * getOrCreateScope with a fixed id means every instance of this flow shares one scope and its
     * scoped objects.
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

    private fun _start(
        onSaved : () -> Unit,
        groupId : Int? = null,
    ) {
        // Replaces any previously registered save callback in this scope
        scope.get<CreateNewOrUpdateTaskGroupViewModel.Delegate>()
            .let { delegate ->
                scope.declare(instance = OnSaved {
                        // The delegate's back navigation runs before the caller's callback, so the
                        // screen is left before onSaved reacts.
                        delegate.onBack()
                        onSaved()
                }, allowOverride = true)
            }
        // groupId stays null when start is called without one.
        navigator.push(scope.get<CreateNewOrUpdateTaskGroupScreen> { parametersOf(groupId) })
    }

    companion object {
        val module = scope
    }
}
