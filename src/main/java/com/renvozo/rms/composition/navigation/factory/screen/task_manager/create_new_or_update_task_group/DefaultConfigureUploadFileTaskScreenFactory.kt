/*
 * Builds the Compose UI for configuring an upload-file task from a
 * ConfigureUploadFileTaskViewModel, placing an app bar and a ConfigureUploadFileTaskView inside a
 * TLTScaffold. Every user action, whether back, remove, file selection or submit, is forwarded to
 * a view model method, and the screen holds no state of its own.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.upload_file.ConfigureUploadFileTaskViewModel
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureUploadFileTaskScreenFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.AppBar
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.upload_file.ConfigureUploadFileTaskView

/**
 * Has no fields, so one instance can serve any number of view models.
 */
internal class DefaultConfigureUploadFileTaskScreenFactory :
    ConfigureUploadFileTaskScreenFactory {

    @Composable
    override fun Compose(viewModel: ConfigureUploadFileTaskViewModel) {
        val task = viewModel.task
        // Collected as state so each new value recomposes the view, while task is read as a plain
        // property.
        val fileToUpload by viewModel.fileToUpload.collectAsState()

        // Routes system back to the same onBack the app bar uses, so both paths behave alike.
        BackHandler(onBack = viewModel::onBack)

        UnfocusableView {
            // The remove handler is passed as null whenever showRemoveAction is false.
            TLTScaffold(
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    task.AppBar(
                        onBack = viewModel::onBack,
                        onRemove = if (viewModel.showRemoveAction) viewModel::onRemove else null,
                    )
                },
                content = {
                    ConfigureUploadFileTaskView(
                        task = task,
                        fileToUpload = fileToUpload,
                        onSelectFile = viewModel::onSelectFile,
                        submitTitle = viewModel.submitTitle,
                        onSubmit = viewModel::onSubmit
                    )
                }
            )
        }
    }
}
