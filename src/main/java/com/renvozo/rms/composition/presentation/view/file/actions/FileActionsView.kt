/*
 * Renders a file's action panel as a top-aligned column holding one destructive Remove tile with a
 * trash icon. It keeps no state and sends the tap straight to the caller's onRemove callback.
 */
package com.renvozo.rms.composition.presentation.view.file.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ActionListTileButton
import com.renvozo.rms.composition.compose.button.ActionListTileType

@Composable
fun FileActionsView(
    onRemove: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The onRemove callback is passed on unwrapped, so each tap calls it directly with no
        // confirmation step in this view.
        ActionListTileButton(
            leadingIcon = painterResource(R.drawable.trash),
            title = "Remove",
            type = ActionListTileType.DESTRUCTIVE,
            onClick = onRemove,
        )
    }
}
