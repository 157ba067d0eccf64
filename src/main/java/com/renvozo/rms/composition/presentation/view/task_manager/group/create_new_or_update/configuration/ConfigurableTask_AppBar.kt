/*
 * Renders the top app bar for one configurable task. The title is a fixed label picked by the
 * task's concrete type. The subtitle follows the task's name flow, so it recomposes whenever that
 * flow emits. Back navigation is always shown and calls onBack, while a remove action appears only
 * when onRemove is given.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.rms.compose.components.appBar.AppBar
import com.renvozo.rms.compose.components.appBar.AppBarSubtitle
import com.renvozo.rms.compose.components.appBar.AppBarTitle
import com.renvozo.rms.compose.components.buttons.FilledActionButton
import com.renvozo.rms.compose.components.buttons.FilledActionButtonType
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.BackNavigationButton

@Composable
internal fun ConfigurableTask.AppBar(
    onBack: () -> Unit,
    onRemove: (() -> Unit)?,
) {
    // Collected as Compose state; the subtitle reads .value of each emitted element.
    val name by this.name.collectAsState()
    // Alias for the receiver, checked by type in the title slot.
    val task = this

    // Fully qualified so the call reaches the shared component rather than this extension of the
    // same name; the title's when has no else branch, so a new ConfigurableTask subtype needs its
    // own label here before it compiles.
    com.renvozo.rms.compose.components.appBar.AppBar(
        title = {
            val name = when (task) {
                is ConfigurableCommandTask -> "Command"
                is ConfigurableDownloadFileTask -> "Download file"
                is ConfigurableUploadFileTask -> "Upload file"
            }
            AppBarTitle(name)
        },
        subtitle = {
            AppBarSubtitle(name.value)
        },
        navigationButton = {
            BackNavigationButton(onClick = { onBack() })
        },
        actions = {
            if (onRemove != null) {
                // A null onRemove hides this button entirely, so callers decide whether the task
                // can be removed.
                FilledActionButton(
                    type = FilledActionButtonType.LAST,
                    onClick = onRemove
                ) {
                    Icon(
                        painter = painterResource(R.drawable.trash),
                        contentDescription = "Remove task",
                    )
                }
            }
        }
    )
}
