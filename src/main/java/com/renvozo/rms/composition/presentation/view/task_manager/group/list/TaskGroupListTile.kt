/*
 * Draws one row of a task-group list: the group name on a single ellipsized line, an optional
 * subtitle line with a company number and name, and optional trailing content at the far end. A
 * private preview shows the row inside the app theme with every slot filled.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun TaskGroupListTile(
    modifier: Modifier = Modifier,
    name: String,
    companyId: Int? = null,
    companyName: String? = null,
    trailing: @Composable (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Weight 1f lets the text column take all width left over after the trailing content, so
        // long names ellipsize rather than push the trailing content out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            Text(
                text = name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = listTileTitleTextStyle(),
            )
            // When both company values are null the subtitle row is skipped, so no empty 4dp
            // spaced line appears under the name.
            if (companyId != null || companyName != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,

                    horizontalArrangement = Arrangement.Start
                ) {
                    // The number gets a "#" prefix and a trailing space to separate it from the
                    // name, e.g. companyId 42 renders "#42 ", and it uses the ambient content
                    // color while the name subtitle passes none.
                    if (companyId != null) {
                        Subtitle(
                            text = "#$companyId ",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = LocalContentColor.current,
                        )
                    }
                    if (companyName != null) {
                        Subtitle(
                            text = companyName,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
        // Trailing content is drawn only when supplied, placed 16dp after the text column.
        trailing?.invoke()
    }
}

@Preview
@Composable
private fun TaskGroupListTilePreview() {
    RenvozoThemeWrapper {
        TaskGroupListTile(
            name = "Group 1",
            companyId = 1234567890,
            companyName = "Company 1",
            trailing = {
                Text(text = "10")
            }
        )
    }
}
