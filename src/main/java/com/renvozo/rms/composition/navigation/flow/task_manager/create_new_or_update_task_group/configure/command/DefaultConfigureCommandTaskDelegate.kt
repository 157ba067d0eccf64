/*
 * Turns the command-task configuration view model's requests into navigation. Each handler first
 * checks its feature flag and returns silently when the flag is off. Otherwise it logs a
 * Crashlytics breadcrumb and pushes a modal or screen onto the navigator. Modal callbacks close
 * the modal before they forward to the caller. The variable editor screen is built in the shared
 * Koin scope and declared there before it is pushed, and its save and back paths share one pop
 * guard.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskViewModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.navigation.core.Navigator
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.AddAcceptableCodeModal
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.command.CommandVariableActionsModal
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableScreenFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

/**
 * Every modal and screen opened here receives this same scope, and KoinComponent supplies the
 * get() used to resolve the screen factory.
 */
internal class DefaultConfigureCommandTaskDelegate(
    private val scope: Scope,
    private val navigator: Navigator,
    private val crashlytics: Crashlytics,
) : ConfigureCommandTaskViewModel.Delegate, KoinComponent {

    override fun onAddAcceptableCode(onAdd: (acceptableCode: Int) -> Unit) {
        // With the flag off, no modal opens and onAdd is never invoked.
        if (!FeatureFlags.ADD_COMMAND_ACCEPTABLE_CODE) return

        crashlytics.log("ConfigureCommandTaskFlow: onAddAcceptableCode")
        // The wrapped onAdd closes the modal before passing the code on; the placeholder is only a
        // hint, as no range check happens in this delegate.
        navigator.push(
            AddAcceptableCodeModal(
                scope = scope,
                onAdd = { acceptableCode ->
                    crashlytics.log("ConfigureCommandTaskFlow: onAddAcceptableCode: onAdd")
                    navigator.close()
                    onAdd(acceptableCode)
                },
                codePlaceholder = "0 - 65535",
            )
        )
    }

    override fun onCreateVariable(
        task: ConfigurableCommandTask,
        onAdded: () -> Unit
    ) {
        // Creating is the shared path with a null variable, and onAdded runs only after a save.
        _onCreateOrUpdateVariable(task, variable = null, onAdded = onAdded)
    }

    override fun onUpdateVariable(
        task: ConfigurableCommandTask,
        variable: ConfigurableCommandTask.Variable
    ) {
        // No onAdded is passed here, so the default empty lambda runs after a save.
        _onCreateOrUpdateVariable(task, variable)
    }

    private fun _onCreateOrUpdateVariable(
        task: ConfigurableCommandTask,
        variable: ConfigurableCommandTask.Variable?,
        onAdded: () -> Unit = {}
    ) {
        if (!FeatureFlags.CREATE_NEW_OR_UPDATE_COMMAND_VARIABLE) return

        // A non-null variable means editing, which picks the log prefix.
        val prefixLog = if (variable != null) "onEditVariable" else "onAddVariable"
        // The flag is local to this call, so each opened screen gets its own guard; if save fires
        // and then back, only one pop happens.
        var popped = false
        // Guards against popping the screen more than once
        fun pop() {
            if (popped) return
            popped = true
            crashlytics.log("ConfigureCommandTaskFlow: $prefixLog: onBack")
            navigator.pop()
        }

        crashlytics.log("ConfigureCommandTaskFlow: $prefixLog")
        // The definitions are handed over as a lambda, so they are built only when the parameters
        // are requested, and onSaved pops before notifying the caller.
        val screen = CreateNewOrUpdateCommandVariableScreen(
            scope = scope,
            parameters = {
                parametersOf(
                    CreateNewOrUpdateCommandVariableDefinitions(
                        task = task,
                        variable = variable,
                        onSaved = {
                            pop()
                            onAdded()
                        },
                    )
                )
            },
            factory = get<CreateNewOrUpdateCommandVariableScreenFactory>(),
            onBack = {
                pop()
            },
        )
        // Declaring the instance lets code that resolves from the same scope obtain this screen,
        // and it happens before the push.
        scope.declare(instance = screen)
        navigator.push(screen)
    }

    override fun onVariableActions(
        onEdit: () -> Unit,
        onShowDescription: (() -> Unit)?,
        onRemove: () -> Unit
    ) {
        // With the flag off, no actions modal appears and none of the callbacks run.
        if (!FeatureFlags.COMMAND_VARIABLE_ACTIONS) return

        crashlytics.log("ConfigureCommandTaskFlow: onVariableActions")
        // Each action closes the modal first and then calls the caller's callback.
        navigator.push(
            CommandVariableActionsModal(
                onEdit = {
                    navigator.close()
                    onEdit()
                },
                onShowDescription = if (onShowDescription != null) {
                    {
                        navigator.close()
                        onShowDescription()
                    }
                } else {
                    // A missing description action stays null instead of being wrapped in a
                    // closing lambda.
                    null
                },
                onRemove = {
                    navigator.close()
                    onRemove()
                },
            )
        )
    }
}
