package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group

import androidx.compose.runtime.Composable
import com.renvozo.feature.Screen
import com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file.ConfigureUploadFileTaskViewModel
import com.renvozo.viewmodel.attachLifecycle
import org.koin.androidx.compose.getViewModel
import org.koin.core.scope.Scope

class ConfigureUploadFileTaskScreen(
    private val scope: Scope,
    private val factory: ConfigureUploadFileTaskScreenFactory
) : Screen {

    @Composable
    override fun Compose() {
        // Looked up in the passed Koin scope rather than the global one, so bindings registered in
        // that scope decide which instance this screen gets.
        val vm = getViewModel<ConfigureUploadFileTaskViewModel>(scope = scope)

        // Forwards ON_START / ON_STOP to onAppear / onDisappear
        vm.attachLifecycle()

        factory.Compose(viewModel = vm)
    }
}
