/*
 * Builds the Compose screen for configuring a download-file task by wiring a view model's task,
 * flags and callbacks into a scaffold with an app bar and a form. System back and the app bar's
 * back action both go to onBack, and submitting goes to onSubmit.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.create_new_or_update_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.task_manager.create_new_or_update_task_group.download_file.ConfigureDownloadFileTaskViewModel
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.navigation.screens.task_manager.create_new_or_update_task_group.ConfigureDownloadFileTaskScreenFactory
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.AppBar
import com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.download_file.ConfigureDownloadFileTaskView

class DefaultConfigureDownloadFileTaskScreenFactory : ConfigureDownloadFileTaskScreenFactory {
    @Composable
    override fun Compose(viewModel: ConfigureDownloadFileTaskViewModel) {
        // Read once here so the app bar and the form get the same task.
        val task = viewModel.task

        // Handles system back while this screen is composed, so the default back navigation does
        // not run.
        BackHandler(onBack = viewModel::onBack)
        UnfocusableView {
            // The app bar gets onRemove only when showRemoveAction is true. Otherwise it gets null
            // instead of a remove callback.
            TLTScaffold(
                // Keep the content above the keyboard and navigation bar
                modifier = Modifier.padding(bottom = getImeWithNavigationBarsPadding(0.dp).value),
                appBar = {
                    task.AppBar(
                        viewModel::onBack,
                        if (viewModel.showRemoveAction) viewModel::onRemove else null
                    )
                }
            ) {
                // The form gets the submit label from the view model and calls onSubmit when
                // submitted.
                ConfigureDownloadFileTaskView(task, viewModel.submitTitle, viewModel::onSubmit)
            }
        }
    }
}
