package com.renvozo.rms.composition.navigation.factory.screen.task_manager.review_task_group

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableDownloadFileTask
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.compose.button.BackNavigationButton
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.navigation.screens.task_manager.review_task_group.ReviewDownloadFileTaskScreenFactory

/**
 * Builds the review screen for a download-file task: the task name as the title and the file path
 * in the device, shown read-only.
 */
class DefaultReviewDownloadFileTaskScreenFactory : ReviewDownloadFileTaskScreenFactory {
    @Composable
    override fun Compose(
        task: ReviewableDownloadFileTask,
        onBack: () -> Unit,
    ) {
        BackHandler { onBack() }

        TLTScaffold(
            appBar = {
                AppBar(
                    title = { AppBarTitle(task.name) },
                    navigationButton = { BackNavigationButton(onClick = { onBack() }) }
                )
            }
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Nothing is edited during review, so changes are ignored.
                LabeledTextField(
                    value = task.filePathInDevice,
                    onValueChange = { },
                    label = "File path in device",
                    enabled = true
                )
            }
        }
    }
}
