package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.create_new_or_update_task_group.download_file.ConfigureDownloadFileTaskViewModel

/**
 * Only draws the UI; the screen resolves the view model and attaches its lifecycle.
 */
interface ConfigureDownloadFileTaskScreenFactory {

    @Composable
    fun Compose(viewModel: ConfigureDownloadFileTaskViewModel)
}
