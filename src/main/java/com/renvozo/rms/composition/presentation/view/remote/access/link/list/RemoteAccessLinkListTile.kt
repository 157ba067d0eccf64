/*
 * Renders one row of a remote access link list: the link's URL and duration, a warning icon when
 * the link is inactive, and an actions icon. Each tappable area forwards to its own caller
 * callback, so the tile keeps no state except its measured size. That size is kept in remembered
 * state and reused to size the loading overlay, which is drawn over the row in the same Box. A
 * preview shows the inactive, loading case in light and dark themes.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.link.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.compose.text.LightDarkPreview
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.overlay.SizedOverlay
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * The Box stacks its children, so the overlay added after the Row is drawn on top of it.
 */
@Composable
fun RemoteAccessLinkListTile(
    url: String,
    linkDuration: String,
    active: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
    onExplainInactivityWarning: () -> Unit,
    onActions: () -> Unit,
) = Box {
    // Measured tile size, used to cover the tile with the loading overlay
    var size by remember { mutableStateOf(IntSize.Zero) }
    // clickable and onGloballyPositioned come before padding, so both the tap area and the
    // measured size include the 16 by 12 dp padding. This lets the overlay cover the whole tile,
    // not just its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .onGloballyPositioned { size = it.size }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The warning icon is shown only for inactive links. It has its own click handler,
        // separate from the row's onClick.
        if (!active) {
            Icon(
                modifier = Modifier.clickableWithoutIndication {
                    onExplainInactivityWarning()
                },
                painter = painterResource(R.drawable.warning_triangle),
                contentDescription = "Explain inactivity warning",
            )
        }
        // weight(1f) gives the text column all width left after the icons. A long URL is then
        // ellipsized instead of pushing the actions icon off the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The URL is styled like a link, in the primary colour and underlined, and is limited
            // to one line.
            Text(
                text = url,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = MaterialTheme.colorScheme.primary,
                    textDecoration = TextDecoration.Underline,
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The clock icon is decorative, so it has no content description, and it is dimmed
                // to 60% alpha.
                Icon(
                    modifier = Modifier.size(18.dp),
                    painter = painterResource(R.drawable.clock),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
                )
                Spacer(modifier = Modifier.height(4.dp))
                Subtitle(linkDuration, maxLines = 1)
            }
        }
        Icon(
            modifier = Modifier.clickableWithoutIndication {
                onActions()
            },
            painter = painterResource(R.drawable.ellipsis_vertical),
            contentDescription = "Actions",
        )
    }
    // size stays IntSize.Zero until the row has been laid out once. Only after that first layout
    // does the overlay get the tile's real dimensions.
    if (isLoading) {
        SizedOverlay(size = size, showIndicator = true)
    }
}

@LightDarkPreview
@Composable
private fun RemoteAccessLinkListTilePreview() = RenvozoThemeWrapper {
    // The preview uses an inactive, loading link, so the warning icon and the overlay are both
    // visible.
    RemoteAccessLinkListTile(
        url = "https://remote.example/access/link",
        linkDuration = "3 minutes",
        active = false,
        isLoading = true,
        onClick = {},
        onExplainInactivityWarning = {},
        onActions = {},
    )
}
