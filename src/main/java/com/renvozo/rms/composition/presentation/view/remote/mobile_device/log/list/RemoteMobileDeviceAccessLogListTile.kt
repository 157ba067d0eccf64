/*
 * Renders one access-log row, with the initiator as a one-line title and the company id and name
 * as subtitles beneath it. The nullable onClick controls both whether the row reacts to taps and
 * whether a spaced trailing disclosure indicator appears, so a null callback gives a static row
 * with no arrow. A private themed function renders a sample clickable tile.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.log.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun RemoteMobileDeviceAccessLogListTile(
    initiator: String,
    companyId: Int,
    companyName: String,
    onClick: (() -> Unit)?
) {
    // Click handling is attached only when a callback exists; a null onClick falls back to the
    // bare Modifier, so the row gets no ripple or click semantics.
    val clickableModifier = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier

    // Clickable is chained before padding, so the whole padded area, including the 16 dp margin,
    // responds to touch.
    Row(
        modifier = Modifier
            .then(clickableModifier)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text column the width left after the optional indicator, so long
        // text ellipsizes instead of crowding out the arrow.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = initiator,
                style = listTileTitleTextStyle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            Row(verticalAlignment = Alignment.CenterVertically) {
                // The id is a separate subtitle with its own trailing space, for example "#125 "
                // before the company name, and it uses the current content color.
                Subtitle(
                    text = "#$companyId ",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = LocalContentColor.current,
                )
                Subtitle(
                    text = companyName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        if (onClick != null) {
            Spacer(modifier = Modifier.width(16.dp))
            DisclosureIndicator(
                contentDescription = "View log details",
            )
        }
    }
}

@Composable
private fun RemoteMobileDeviceAccessLogListTilePreview() {
    RenvozoThemeWrapper {
        RemoteMobileDeviceAccessLogListTile(
            initiator = "Alex Example",
            companyId = 125,
            companyName = "Acme Networks",
            onClick = {},
        )
    }
}
