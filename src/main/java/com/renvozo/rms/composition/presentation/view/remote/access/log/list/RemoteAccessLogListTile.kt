/*
 * Draws one row of a remote access log list. The top line shows an optional protocol badge and the
 * initiator, and the bottom line shows an optional company id and the company name. The nullable
 * onClick decides two things together: whether the row reacts to taps, and whether a trailing
 * disclosure arrow is drawn. The preview renders the tile with long text and with each optional
 * value set to null.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.log.list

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
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.badge.RMSBadge
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

/**
 * Only initiator and companyName are required. A null protocol or companyId simply drops that
 * element and leaves no gap, and a null onClick makes the tile display-only.
 */
@Composable
fun RemoteAccessLogListTile(
    initiator: String,
    protocol: String?,
    companyId: Int?,
    companyName: String,
    onClick: (() -> Unit)?,
) {
    // The clickable modifier comes before padding, so the whole tile, including its 16dp inset,
    // responds to taps. When onClick is null, the plain Modifier leaves the row with no click
    // handling and no ripple.
    val clickModifier = onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier

    Row(
        modifier = clickModifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width left after the arrow, so long text is cut
        // off with an ellipsis instead of pushing the arrow out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                protocol?.let {
                    RMSBadge(it)
                }

                // With fill = false the name takes only the width it needs, but never more than
                // what is left after the badge. For a long name, the badge keeps its full size and
                // the name ends in an ellipsis on one line.
                Text(
                    text = initiator,
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = listTileTitleTextStyle(),
                )
            }

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The id is written with a leading # and a trailing space to separate it from the
                // name, so 1001 becomes "#1001 ". It uses the current content color, while the
                // name keeps Subtitle's default color.
                companyId?.let {
                    Subtitle(
                        text = "#$companyId ",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = LocalContentColor.current,
                    )
                }

                Subtitle(
                    text = companyName,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }

        // The arrow appears under the same condition as clickability, so only tappable rows show
        // it. The spacer keeps a 16dp gap between the text and the arrow.
        onClick?.let {
            Spacer(modifier = Modifier.width(16.dp))
            DisclosureIndicator(contentDescription = "View log details")
        }
    }
}

/**
 * Light and dark previews of six tiles: normal, another protocol, a long initiator, long initiator
 * and company name, no company id, and no protocol.
 */
@Composable
@PreviewLightDark
private fun RemoteAccessLogListTilePreview() {
    RenvozoThemeWrapper {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            RemoteAccessLogListTile(
                initiator = "Alex Sample",
                protocol = "Browser",
                companyId = 1001,
                companyName = "Example Company, Inc.",
                onClick = {},
            )

            RemoteAccessLogListTile(
                initiator = "Alex Sample",
                protocol = "HTTPS",
                companyId = 1001,
                companyName = "Example Company, Inc.",
                onClick = {},
            )

            RemoteAccessLogListTile(
                initiator = "Long Long Long Long Long Long Long Long Example Name",
                protocol = "Browser",
                companyId = 1001,
                companyName = "Example Company, Inc.",
                onClick = {},
            )

            RemoteAccessLogListTile(
                initiator = "Long Long Long Long Long Long Long Long Long Long Long Long Long Long Example Company Name",
                protocol = "Browser",
                companyId = 1001,
                companyName = "Long Long Long Long Long Long Long Long Long Long Long Long Long Long Example Company Name",
                onClick = {},
            )

            RemoteAccessLogListTile(
                initiator = "Alex Sample",
                protocol = "Browser",
                companyId = null,
                companyName = "Example Company, Inc.",
                onClick = {},
            )

            RemoteAccessLogListTile(
                initiator = "Alex Sample",
                protocol = null,
                companyId = 1001,
                companyName = "Example Company, Inc.",
                onClick = {},
            )
        }
    }
}
