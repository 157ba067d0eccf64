package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.create_new_or_update_task_group.download_file.ConfigureDownloadFileTaskViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class ConfigureDownloadFileTaskScreen(
    private val scope: Scope,
    private val factory: ConfigureDownloadFileTaskScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        // Resolved from the injected Koin scope, so recomposition returns the same instance as
        // long as the owning ViewModelStore lives.
        val vm = getViewModel<ConfigureDownloadFileTaskViewModel>(scope = scope)

        // Forwards ON_START / ON_STOP to onAppear / onDisappear
        vm.attachLifecycle()

        factory.Compose(viewModel = vm)
    }
}
