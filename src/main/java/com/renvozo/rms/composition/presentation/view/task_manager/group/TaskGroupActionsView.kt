/*
 * Lays out a vertical menu of action rows for a task group: an optional edit row with a divider
 * under it, then a destructive remove row that is always shown. Callers hide editing by passing
 * null for onEdit.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ActionListTileButton
import com.renvozo.rms.composition.compose.button.ActionListTileType

@Composable
fun TaskGroupActionsView(
    horizontalPadding: Dp,
    onEdit: (() -> Unit)?,
    onRemove: () -> Unit,
) {
    Column {
        // When onEdit is null, both the edit row and its divider are skipped, so no stray divider
        // sits above Remove.
        onEdit?.let {
            ActionListTileButton(
                leadingIcon = painterResource(R.drawable.edit),
                title = "Edit group tasks",
                onClick = it
            )
            TLTDivider(Modifier.padding(horizontal = horizontalPadding))
        }
        ActionListTileButton(
            leadingIcon = painterResource(R.drawable.trash),
            title = "Remove",
            type = ActionListTileType.DESTRUCTIVE,
            onClick = onRemove
        )
    }
}
