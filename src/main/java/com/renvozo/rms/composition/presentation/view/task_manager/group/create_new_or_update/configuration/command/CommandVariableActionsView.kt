/*
 * Builds a stateless vertical menu of actions for a command variable. The menu has Edit, an
 * optional Show description entry, and Remove. Dividers inset by horizontalPadding separate
 * neighbouring entries, and each entry only forwards its click to the callback passed in.
 */
package com.renvozo.rms.composition.presentation.view.task_manager.group.create_new_or_update.configuration.command

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ActionListTileButton
import com.renvozo.rms.composition.compose.button.ActionListTileType

@Composable
fun CommandVariableActionsView(
    horizontalPadding: Dp,
    onEdit: () -> Unit,
    onShowDescription: (() -> Unit)?,
    onRemove: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ActionListTileButton(
            title = "Edit",
            leadingIcon = painterResource(id = R.drawable.edit),
            onClick = onEdit
        )
        // The description entry and the divider before it appear only when the callback is
        // non-null; with null the menu is Edit, divider, Remove.
        onShowDescription?.let { onAction ->
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
            ActionListTileButton(
                title = "Show description",
                leadingIcon = painterResource(id = R.drawable.info_circle),
                onClick = onAction
            )
        }
        // This divider is always drawn, so there is exactly one divider between adjacent entries
        // whether or not the description entry is present.
        TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        // Unlike the other entries, Remove is given ActionListTileType.DESTRUCTIVE.
        ActionListTileButton(
            title = "Remove",
            leadingIcon = painterResource(id = R.drawable.trash),
            type = ActionListTileType.DESTRUCTIVE,
            onClick = onRemove
        )
    }
}
