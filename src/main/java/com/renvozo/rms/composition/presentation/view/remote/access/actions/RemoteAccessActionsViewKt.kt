/*
 * Renders a vertically scrollable list of action tiles for a remote access entry, each forwarding
 * its click to the matching callback. Connect and Edit appear only when their feature flags are
 * on, while Remove always shows and is styled as destructive. One horizontalPadding value is
 * passed to tiles and dividers alike, so they line up.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.button.ActionListTileButton
import com.renvozo.rms.composition.compose.button.ActionListTileType

/**
 * Holds no state besides the scroll position; the caller handles every action.
 */
@Composable
fun RemoteAccessActionsView(
    horizontalPadding: Dp,
    onConnect: () -> Unit,
    onEdit: () -> Unit,
    onRemove: () -> Unit
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (FeatureFlags.REMOTE_ACCESS_LINKS) {
            ActionListTileButton(
                leadingIcon = painterResource(id = R.drawable.start),
                title = "Connect",
                horizontalPadding = horizontalPadding,
                onClick = onConnect
            )
            // A divider follows each optional tile, so with both flags off only Remove shows, with
            // no divider at all.
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }

        if (FeatureFlags.UPDATE_REMOTE_ACCESS) {
            ActionListTileButton(
                leadingIcon = painterResource(id = R.drawable.edit),
                title = "Edit",
                horizontalPadding = horizontalPadding,
                onClick = onEdit
            )
            TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        }

        // Always last and never behind a flag, so the list is never empty.
        ActionListTileButton(
            leadingIcon = painterResource(id = R.drawable.trash),
            title = "Remove",
            type = ActionListTileType.DESTRUCTIVE,
            horizontalPadding = horizontalPadding,
            onClick = onRemove
        )
    }
}
