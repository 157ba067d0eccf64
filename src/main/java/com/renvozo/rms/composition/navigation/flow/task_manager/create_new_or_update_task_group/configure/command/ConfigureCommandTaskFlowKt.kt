
/*
 * Registers the Koin dependencies for configuring a command task inside a scope tied to
 * ConfigureCommandTaskFlow. The scope holds the flow's view model and delegate, plus the view
 * models and validators for adding acceptable codes, creating or editing variables and adding
 * other selectable values. Child view models receive their callbacks as Koin parameters. The
 * variable editor's save callback writes the result into the task through addOrUpdate before it
 * calls the caller's onSaved.
 */
package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.command

import com.renvozo.alerts.Alert
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.AddAcceptableCodeViewModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.AddOtherSelectableValueViewModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableCommandTaskVariableValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigureCommandTaskViewModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfiguredVariable
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.CreateNewOrUpdateCommandVariableViewModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ValidateAcceptableCode
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ValidateOtherSelectableValue
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTaskField
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.currentValue
import com.renvozo.rms.composition.features.task_manager.validator.DefaultConfigurableCommandTaskVariableValidator

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.ScopeDSL
import org.koin.dsl.module

internal val configureCommandTaskScope: Module = module {
    scope<ConfigureCommandTaskFlow> {
        // Scoped, so one delegate instance is shared for the lifetime of the flow scope; it is
        // built from the scope itself and two resolved dependencies.
        scoped<ConfigureCommandTaskViewModel.Delegate> {
            DefaultConfigureCommandTaskDelegate(this, get(), get())
        }

        // The mode, alert coordinator and back callback are resolved from this scope, so they must
        // be resolvable here when the view model is first requested, or Koin throws.
        viewModel {
            ConfigureCommandTaskViewModel(
                mode = get<TaskConfigurationMode<ConfigurableCommandTask>>(),
                alert = get<Alert.Coordinator>(),
                onBackCallback = get<OnBack>().callback,
                delegate = get()
            )
        }
        // These helpers register inside the same scope, so their scoped validators and delegates
        // live and die with the flow.
        addAcceptableCodeComponents()
        createNewOrUpdateCommandVariableComponents()
    }
}

private fun ScopeDSL.addAcceptableCodeComponents() {
    scoped<ValidateAcceptableCode> {
        object : ValidateAcceptableCode {
            /**
             * The range is inclusive: 0 and 65535 succeed, while -1 or 65536 return the error.
             */
            override fun invoke(code: Int): ValidateAcceptableCode.ValidationResult {
                return when (code) {
                    in 0..65535 -> ValidateAcceptableCode.ValidationResult.Success
                    else -> ValidateAcceptableCode.ValidationResult.Error("Code must be between 0 and 65535")
                }
            }
        }
    }
    viewModel {
        // The add callback is read from the first parameter passed when this view model is
        // requested, so callers must supply it.
        AddAcceptableCodeViewModel(
            validate = get(),
            onAdd = it.get()
        )
    }
}

private fun ScopeDSL.createNewOrUpdateCommandVariableComponents() {
    // A factory rather than a scoped definition, so each request builds a fresh validator bound to
    // the given task and edited variable; the variable is null when creating.
    factory<ConfigurableCommandTaskVariableValidator> { (task: ConfigurableCommandTask, updatableVariable: ConfigurableCommandTask.Variable?) ->
        DefaultConfigurableCommandTaskVariableValidator(
            task = task,
            updatableVariable = updatableVariable
        )
    }

    // Scoped like the flow delegate, so every variable editor opened in this flow shares one
    // instance.
    scoped<CreateNewOrUpdateCommandVariableViewModel.Delegate> {
        DefaultCreateNewOrUpdateCommandVariableDelegate(this, get(), get())
    }
    viewModel { (args: CreateNewOrUpdateCommandVariableDefinitions) ->
        val (task, updatableVariable, onSaved) = args

        // The task's variable list is updated before onSaved runs, so the caller already sees the
        // new list when it is notified.
        val onSave: (ConfiguredVariable) -> Unit = { configuredVariable ->
            task.addOrUpdate(configuredVariable, updatableVariable = updatableVariable)
            onSaved()
        }
        // A non-null variable to update selects Edit mode; null selects Create mode.
        val mode = if (updatableVariable != null) {
            CreateNewOrUpdateCommandVariableViewModel.Mode.Edit(
                variable = updatableVariable,
                onSave = onSave
            )
        } else {
            CreateNewOrUpdateCommandVariableViewModel.Mode.Create(
                onSave = onSave
            )
        }
        // The validator gets the same task and variable as the mode, so its checks match whether a
        // variable is being created or edited.
        CreateNewOrUpdateCommandVariableViewModel(
            mode = mode,
            validator = get { parametersOf(task, updatableVariable) },
            alert = get(),
            delegate = get()
        )
    }

    scoped<ValidateOtherSelectableValue> {
        object : ValidateOtherSelectableValue {
            override fun invoke(value: String): ValidateOtherSelectableValue.ValidationResult {
                // Blank covers both empty and whitespace-only input, so "  " also returns the
                // required-field error.
                val isValueBlank = value.isBlank()
                if (isValueBlank) {
                    return ValidateOtherSelectableValue.ValidationResult.Error("Field is required.")
                }
                return ValidateOtherSelectableValue.ValidationResult.Success
            }
        }
    }

    // The callback passed as a parameter becomes the view model's onAdd.
    viewModel { (onSuccess: (String) -> Unit) ->
        AddOtherSelectableValueViewModel(
            validate = get(),
            onAdd = onSuccess
        )
    }
}

/**
 * Replaces the variable with the same uuid when updating. Otherwise it appends a new variable,
 * unless the key is already taken.
 */
private fun ConfigurableCommandTask.addOrUpdate(
    configuredVariable: ConfiguredVariable,
    updatableVariable: ConfigurableCommandTask.Variable?,
) {
    val previousVariables = variables.currentValue
    if (updatableVariable != null) {
        // Matching is by uuid rather than by key, so an edit can change the key. Every other
        // variable keeps its position in the list.
        setVariables(previousVariables.map { variable ->
            val isVariableSameInstance = variable.uuid == updatableVariable.uuid
            when {
                isVariableSameInstance -> variable.copy(
                    key = ConfigurableTaskField(configuredVariable.key),
                    defaultValue = ConfigurableTaskField(configuredVariable.defaultValue),
                    description = ConfigurableTaskField(configuredVariable.description),
                    otherValues = ConfigurableTaskField(configuredVariable.otherValues),
                )
                else -> variable
            }
        })
        return
    }
    // Only the create path checks for duplicates, by comparing key values. A create with an
    // existing key leaves the list unchanged, yet onSave still calls onSaved afterwards.
    val isDuplicate = previousVariables.any { it.key.value == configuredVariable.key }
    if (isDuplicate) {
        return
    }
    // The new variable goes at the end of the list, and the whole list is replaced through
    // setVariables.
    setVariables(previousVariables + listOf(
        ConfigurableCommandTask.Variable(
            key = ConfigurableTaskField(configuredVariable.key),
            defaultValue = ConfigurableTaskField(configuredVariable.defaultValue),
            description = ConfigurableTaskField(configuredVariable.description),
            otherValues = ConfigurableTaskField(configuredVariable.otherValues),
        )
    ))
}
