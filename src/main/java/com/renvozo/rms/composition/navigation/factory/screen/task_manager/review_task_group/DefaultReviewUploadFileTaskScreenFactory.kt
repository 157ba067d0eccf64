/*
 * Shows a review screen for an upload-file task: the app bar holds the task name, and the body
 * shows the chosen file name (with its error state) and the task's target path. File name and
 * error come from view-model StateFlows collected as Compose state, so the screen recomposes
 * whenever either changes. The system back gesture and the app bar back button both call the same
 * onBack.
 */
package com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.review_task_group.ReviewUploadFileTaskViewModel
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.compose.components.state.getImeWithNavigationBarsPadding
import com.renvozo.rms.compose.components.utils.UnfocusableView
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.text_field.textFieldErrorState
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewUploadFileTaskScreenFactory

/**
 * Holds no state of its own; everything shown comes from the view model passed to Compose.
 */
class DefaultReviewUploadFileTaskScreenFactory : ReviewUploadFileTaskScreenFactory {
    @Composable
    override fun Compose(
        viewModel: ReviewUploadFileTaskViewModel,
        onBack: () -> Unit
    ) {
        // Without an initial value, collectAsState reads the StateFlow's current value at once, so
        // the first frame already shows a file name.
        val fileName by viewModel.fileName.collectAsState()
        val fileError by viewModel.fileError.collectAsState()

        // Routes system back through onBack, so leaving by gesture and by the app bar button
        // follow the same path.
        BackHandler { onBack() }

        UnfocusableView {
            TLTScaffold(
                modifier = Modifier.padding(
                    bottom = getImeWithNavigationBarsPadding(0.dp).value
                ),
                appBar = {
                    AppBar(
                        title = { AppBarTitle(viewModel.task.name) },
                        navigationButton = { BackNavigationButton(onClick = { onBack() }) }
                    )
                }
            ) {
                // Insets the fields 16dp at the sides, 8dp at the top and 16dp at the bottom, with
                // 16dp between them.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = 8.dp,
                            bottom = 16.dp
                        ),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Both fields only display values; edits are ignored
                    LabeledTextField(
                        value = fileName,
                        onValueChange = { },
                        label = "File to upload",
                        state = fileError.textFieldErrorState(),
                        enabled = true
                    )
                    // Read straight from the task rather than from a flow, so it has no error
                    // state and changes only when the task object is replaced.
                    LabeledTextField(
                        value = viewModel.task.targetPath,
                        onValueChange = { },
                        label = "Target file path",
                        enabled = true
                    )
                }
            }
        }
    }
}
