package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableCommandTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableDownloadFileTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTask
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableTaskField
import com.renvozo.features.task_manager.create_new_or_update_task_group.core.configurable_task.ConfigurableUploadFileTask
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle

import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorderAfterLongPress

/**
 * One row of the reorderable task list. A long press anywhere on the row starts a drag, and a tap
 * opens the task when that is allowed.
 */
@Composable
internal fun BoxScope.ReorderableTaskItemContent(
    listState: ReorderableLazyListState,
    task: ConfigurableTask,
    index: Int,
    isDragging: Boolean,
    nameDelegate: State<ConfigurableTaskField<String>>,
    hasErrorsDelegate: State<Boolean>,
    onClick: (ConfigurableTask) -> Unit,
    dataDelegate: MutableState<List<ConfigurableTask>>,
) {
    // Elevation rises only while the row is dragged, to 8dp in dark theme and 2dp otherwise. It
    // animates back to 0dp on drop, so resting rows stay flat.
    val shadow by animateDpAsState(
        targetValue = if (isDragging) {
            if (isSystemInDarkTheme()) 8.dp else 2.dp
        } else {
            0.dp
        },
        label = "animation_drag_shadow"
    )

    // Tap and chevron need the feature flag and are off mid-drag, so a drag is not also taken as a
    // tap.
    val showDisclosureIndicator = !isDragging && FeatureFlags.CONFIGURE_TASK

    Column {
        // Shadow comes before background so it draws around the filled row. Padding comes last, so
        // the background and touch area cover the full padded row.
        Row(
            modifier = Modifier
                .detectReorderAfterLongPress(listState)
                .then(
                    if (showDisclosureIndicator) Modifier.clickable { onClick(task) }
                    else Modifier
                )
                .shadow(elevation = shadow)
                .background(color = MaterialTheme.colorScheme.background)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.reorder),
                contentDescription = null,
            )
            Spacer(Modifier.width(16.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    text = nameDelegate.value.value,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = listTileTitleTextStyle(),
                )

                // This `when` has no else branch, so it must cover every subtype of
                // ConfigurableTask.
                Subtitle(
                    text = when (task) {
                        is ConfigurableCommandTask        -> "Command"
                        is ConfigurableDownloadFileTask    -> "Download file"
                        is ConfigurableUploadFileTask      -> "Upload file"
                    },
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Gaps after the text column: 16dp with no error. With an error it is 16dp before the
            // warning icon and 8dp after it.
            Spacer(Modifier.width(8.dp))

            if (hasErrorsDelegate.value) {
                Spacer(Modifier.width(8.dp))
                Icon(
                    painter = painterResource(id = R.drawable.warning_circle),
                    contentDescription = null,
                    tint = lightRed,
                )
            }

            Spacer(Modifier.width(8.dp))
            if (showDisclosureIndicator) {
                DisclosureIndicator()
            }
        }

        // Dividers go only between rows, not after the last one. An empty list has lastIndex -1,
        // so it gets none. The dragged row drops its divider.
        if (index < dataDelegate.value.lastIndex && !isDragging) {
            TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
        }
    }
}
