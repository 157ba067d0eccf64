package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.navigation.modals.task_manager.create_new_or_update_task_group.TaskTypeOption
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * The when has no else branch, so a new TaskTypeOption value will not compile until it gets a
 * title here and an icon below.
 */
val TaskTypeOption.title: String
    get() = when (this) {
        TaskTypeOption.COMMAND -> "Command"
        TaskTypeOption.UPLOAD_FILE -> "Upload file"
        TaskTypeOption.DOWNLOAD_FILE -> "Download file"
    }

val TaskTypeOption.icon: Int
    get() = when (this) {
        TaskTypeOption.COMMAND -> R.drawable.terminal
        TaskTypeOption.UPLOAD_FILE -> R.drawable.upload
        TaskTypeOption.DOWNLOAD_FILE -> R.drawable.download
    }

/**
 * Shows one tappable card per option, in list order, and passes the tapped option to onSelected.
 * An empty list shows only the top and bottom spacers.
 */
@Composable
fun SelectTaskTypeView(
    options: List<TaskTypeOption>,
    onSelected: (TaskTypeOption) -> Unit
) {
    // Every card is composed at once, with no lazy list, and the column scrolls when they do not
    // fit.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(Modifier.height(16.dp))

        for (i in options.indices) {
            val option = options[i]

            TLTCard(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                onClick = { onSelected(option) }
            ) {
                Row(
                    modifier = Modifier.padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .clip(MaterialTheme.shapes.medium)
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.4f))
                            .padding(4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon has no content description, so screen readers skip it and read
                        // the title text.
                        Icon(
                            painter = painterResource(option.icon),
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = Color.White
                        )
                    }

                    // Weight takes the width left over by the icon and indicator, so the indicator
                    // stays at the end and a long title is cut to one line.
                    Text(
                        modifier = Modifier
                            .weight(1f),
                        text = option.title,
                        style = MaterialTheme.typography.titleSmall,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    DisclosureIndicator()
                }
            }

            // Gaps go only between cards, so the last card is followed by the 24dp bottom spacer
            // alone. With three options the column is 16dp top, card, 16dp, card, 16dp, card, then
            // 24dp bottom.
            if (i < options.size - 1) {
                Spacer(Modifier.height(16.dp))
            }
        }

        Spacer(Modifier.height(24.dp))
    }
}

@Preview(showBackground = true)
@Composable
private fun SelectTaskTypePreview() {
    RenvozoThemeWrapper {
        SelectTaskTypeView(
            options = listOf(
                TaskTypeOption.COMMAND,
                TaskTypeOption.UPLOAD_FILE,
                TaskTypeOption.DOWNLOAD_FILE
            ),
            onSelected = { }
        )
    }
}
