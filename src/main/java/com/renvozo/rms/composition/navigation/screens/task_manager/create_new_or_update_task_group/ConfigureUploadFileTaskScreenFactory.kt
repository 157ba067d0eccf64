package com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group

import androidx.compose.runtime.Composable
import com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file.ConfigureUploadFileTaskViewModel

/**
 * Only draws the UI; the view model arrives already resolved and attached.
 */
interface ConfigureUploadFileTaskScreenFactory {

    @Composable
    fun Compose(viewModel: ConfigureUploadFileTaskViewModel)
}
