/*
 * Shows a scrollable column of four action tiles for a connection link (open, copy, reconnect,
 * remove), with a divider between each pair. Each tile hands its click straight to the matching
 * caller-supplied callback, and the view holds no state of its own besides scroll position. Only
 * the reconnect tile receives an enabled flag, and only the remove tile is given the destructive
 * type.
 */
package com.renvozo.rms.composition.presentation.view.connection_link.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.compose.button.ActionListTileButton
import com.renvozo.rms.composition.compose.button.ActionListTileType
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.rms.composition.R

/**
 * horizontalPadding goes to every tile and every divider, so the divider insets line up with the
 * tile content. The callbacks take no arguments, so the caller has to capture which link they act
 * on.
 */
@Composable
fun ConnectionLinkActionsView(
    horizontalPadding: Dp = 16.dp,
    onOpenLink: () -> Unit,
    onCopyLink: () -> Unit,
    canReconnect: Boolean,
    onReconnect: () -> Unit,
    onRemove: () -> Unit
) {
    // Vertical scrolling lets all four tiles stay reachable when the available height is short.
    // rememberScrollState keeps the offset across recompositions.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Open link
        ActionListTileButton(
            leadingIcon = painterResource(R.drawable.connect),
            title = "Open link",
            horizontalPadding = horizontalPadding,
            onClick = onOpenLink
        )
        // Dividers sit only between tiles, so none follows the last tile.
        TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))

        // Copy link
        ActionListTileButton(
            leadingIcon = painterResource(R.drawable.copy),
            title = "Copy link",
            horizontalPadding = horizontalPadding,
            onClick = onCopyLink
        )
        TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))

        // Reconnect
        ActionListTileButton(
            leadingIcon = painterResource(R.drawable.repeat),
            title = "Reconnect",
            horizontalPadding = horizontalPadding,
            enabled = canReconnect,
            onClick = onReconnect
        )
        // canReconnect is passed through as the tile's enabled argument.
        TLTDivider(modifier = Modifier.padding(horizontal = horizontalPadding))

        // Remove
        ActionListTileButton(
            leadingIcon = painterResource(R.drawable.trash),
            title = "Remove",
            type = ActionListTileType.DESTRUCTIVE,
            horizontalPadding = horizontalPadding,
            onClick = onRemove
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ConnectionLinkActionsPreview() {
    RenvozoThemeWrapper {
        // horizontalPadding is omitted here, so the preview renders with the 16.dp default.
        ConnectionLinkActionsView(
            onOpenLink = {},
            onCopyLink = {},
            canReconnect = true,
            onReconnect = {},
            onRemove = {}
        )
    }
}
