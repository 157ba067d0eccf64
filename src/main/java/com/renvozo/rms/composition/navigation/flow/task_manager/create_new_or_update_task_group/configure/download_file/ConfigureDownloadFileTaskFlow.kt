package com.renvozo.rms.composition.navigation.flow.task_manager.create_new_or_update_task_group.configure.download_file

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.TaskConfigurationMode
import com.renvozo.features.task_manager.create_new_or_update_task_group.download_file.ConfigureDownloadFileTaskViewModel
import org.koin.dsl.module

internal val scope = module {
	scope<ConfigureDownloadFileTaskFlow> {
		// A new view model per request; the mode and OnBack must be resolvable from this flow
		// scope.
		factory {
			ConfigureDownloadFileTaskViewModel(
				mode = get<TaskConfigurationMode>(),
				onBack = get<OnBack>().callback
			)
		}
	}
}
