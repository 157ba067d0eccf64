package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group

import com.renvozo.features.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupViewModel
import com.renvozo.features.task_manager.create_new_or_update_task_group.command.ConfigurableTaskValidator
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.CreateNewOrUpdateTaskGroup
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.GetConfigurableTaskGroup
import com.renvozo.rms.composition.features.task_manager.usecase.create_new_or_update_task_group.DefaultCreateNewOrUpdateTaskGroup
import com.renvozo.rms.composition.features.task_manager.usecase.create_new_or_update_task_group.DefaultGetConfigurableTaskGroup
import com.renvozo.rms.composition.features.task_manager.validator.DefaultConfigurableTaskValidator
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupScreen
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.CreateNewOrUpdateTaskGroupScreenFactory

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each flow instance gets its own copies of these definitions, released when its scope closes.
 */
private val scope = module {
    scope<CreateNewOrUpdateTaskGroupFlow> {
        scoped<CreateNewOrUpdateTaskGroup> { DefaultCreateNewOrUpdateTaskGroup(get(), get()) }
        scoped<GetConfigurableTaskGroup> { DefaultGetConfigurableTaskGroup(get(), get()) }
        // Scoped, so the taskGroupId from the first lookup sticks; later lookups in this scope
        // return that screen whatever id they pass.
        scoped<CreateNewOrUpdateTaskGroupScreen> { (taskGroupId: Int?) ->
            CreateNewOrUpdateTaskGroupScreen(
                taskGroupId,
                this,
                get<CreateNewOrUpdateTaskGroupScreenFactory>()
            )
        }

        // Gets the flow scope itself so it can resolve scoped objects later.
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

        // Fails unless OnSaved resolves here or in a linked scope; its callback is read once, at
        // creation.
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
    }
}
