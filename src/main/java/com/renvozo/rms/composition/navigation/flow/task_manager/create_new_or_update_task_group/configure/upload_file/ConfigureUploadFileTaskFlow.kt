package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.upload_file

import com.renvozo.crashlytics.Crashlytics
import com.renvozo.features.task_manager.core.usecase.GetUploadFileTaskFileName
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file.ConfigureUploadFileTaskViewModel
import org.koin.dsl.module

internal val scope = module {
	scope<ConfigureUploadFileTaskFlow> {
		// Scoped, so every view model created in one flow scope shares this delegate instance.
		scoped<ConfigureUploadFileTaskViewModel.Delegate> {
			DefaultConfigureUploadFileTaskDelegate(
				crashlytics = get<Crashlytics>()
			)
		}

		// A new view model per request, each given the same scoped delegate.
		factory {
			ConfigureUploadFileTaskViewModel(
				mode = get<TaskConfigurationMode>(),
				getUploadFileTaskFileName = get<GetUploadFileTaskFileName>(),
				onBack = get<OnBack>().callback,
				delegate = get<ConfigureUploadFileTaskViewModel.Delegate>()
			)
		}
	}
}
