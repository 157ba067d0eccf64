/*
 * Builds a task review table inside a lazy list: a pinned header with three column titles, then
 * one tappable row per task showing its order, a scrolling name, a type label and, when the task
 * reports errors, a warning icon. The header and the rows both go through TaskRow, so the column
 * weights of 0.15, 0.4 and 0.45 line up. Each row collects its own task's hasErrors flow and
 * passes taps to the caller's onReview callback. Rows are keyed by task id so their placement can
 * be animated when the list changes.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.review_task_group

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableCommandTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableDownloadFileTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableTask
import com.renvozo.features.task_manager.review_task_group.reviewable_task.ReviewableUploadFileTask
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Opt-in is required because stickyHeader, animateItemPlacement and basicMarquee are experimental
 * foundation APIs; the header is emitted before the rows so it stays pinned while they scroll
 * beneath it.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.reviewableTasksTable(
    tasks: List<ReviewableTask>,
    onReview: (ReviewableTask) -> Unit,
) {
    stickyHeader {
        // The opaque background keeps rows that scroll under the pinned header from showing
        // through it.
        Column(modifier = Modifier.background(MaterialTheme.colorScheme.background)) {
            TaskRow(
                modifier = Modifier.padding(vertical = 12.dp)
            ) {
                // The weights sum to 1 and share the space left after padding and gaps; a 360dp
                // row leaves 360 - 32 - 16 = 312dp, giving columns of 46.8, 124.8 and 140.4dp.
                Text(
                    modifier = Modifier.weight(.15f),
                    text = "Order",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cardSubtitleTextStyle().copy(
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    )
                )
                Text(
                    modifier = Modifier.weight(.4f),
                    text = "Task name",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cardSubtitleTextStyle().copy(
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    )
                )
                Text(
                    modifier = Modifier.weight(.45f),
                    text = "Task type",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cardSubtitleTextStyle().copy(
                        color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
                    )
                )
            }
            // The 16dp inset matches TaskRow's horizontal padding, so the divider spans exactly
            // the text columns.
            com.renvozo.rms.compose.components.elements.TLTDivider(
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }
    // Keys must be unique, because Compose rejects duplicate keys in a lazy list; a stable id
    // keeps each row's collected state tied to its task rather than to its position.
    itemsIndexed(
        items = tasks,
        key = { _, task -> task.id }
    ) { index, task ->
        val hasErrors by task.hasErrors.collectAsState(initial = false)
        Column(
            modifier = Modifier.animateItemPlacement()
        ) {
            // The Box fills the width so the whole row, not only the text, reacts to taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onReview(task)
                    }
            ) {
                // A fixed height keeps rows uniform whether or not the warning icon is shown.
                TaskRow(modifier = Modifier.height(50.dp)) {
                    Text(
                        modifier = Modifier.weight(.15f),
                        text = task.order.toString(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle()
                    )
                    // The marquee scrolls names too long for their column, and Int.MAX_VALUE
                    // iterations keeps it repeating.
                    Text(
                        modifier = Modifier
                            .weight(.4f)
                            .basicMarquee(iterations = Int.MAX_VALUE),
                        text = task.name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = cardSubtitleTextStyle()
                    )
                    Row (
                        modifier = Modifier.weight(.45f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Because this when is an expression with no else branch, it compiles only
                        // while these three cases cover every ReviewableTask; weight(1f) lets the
                        // label take whatever space the icons leave.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = when (task) {
                                is ReviewableCommandTask -> "Command"
                                is ReviewableDownloadFileTask -> "Download file"
                                is ReviewableUploadFileTask -> "Upload file"
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = cardSubtitleTextStyle()
                        )
                        // The spacer sits inside the condition so the 8dp gap exists only when the
                        // icon does; a null contentDescription means accessibility services do not
                        // announce the icon.
                        if (hasErrors) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.warning_circle),
                                contentDescription = null,
                                tint = lightRed
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        DisclosureIndicator()
                    }
                }

            }
            // Only the last row has no divider; with three tasks, indices 0 and 1 get one and
            // index 2 does not, and an empty list shows only the header.
            if (index < tasks.size - 1) {
                com.renvozo.rms.compose.components.elements.TLTDivider(
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}

/**
 * Applies fillMaxWidth, then the caller's modifier, then 16dp of horizontal padding, so a caller's
 * own padding lands outside it; children run in RowScope so they can use weight, with an 8dp gap
 * between them.
 */
@Composable
private fun TaskRow(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Preview
@Composable
private fun TasksReviewTablePreview() {
    RenvozoThemeWrapper {
    }
}
