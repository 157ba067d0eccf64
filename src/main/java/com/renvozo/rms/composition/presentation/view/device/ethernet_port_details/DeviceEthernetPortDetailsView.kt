/*
 * Shows a full-width block of three label/value rows for an Ethernet port (status, speed and data
 * transmission mode), with a divider between rows. The caller passes in the speed and mode
 * strings, shown exactly as given, and the padding around the whole block. The status value is
 * fixed text and does not come from any parameter. In each row the label takes whatever width the
 * value leaves.
 */
package com.renvozo.rms.composition.presentation.view.device.ethernet_port_details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

/**
 * Stateless: it draws whatever strings it gets, empty ones included, without formatting or
 * checking them.
 */
@Composable
internal fun DeviceEthernetPortDetailsView(
    speed: String,
    mode: String,
    contentPadding: PaddingValues
) {
    // Padding is applied after fillMaxWidth, so contentPadding insets the content inside the full
    // width. The 12.dp gap separates each row from the divider next to it.
    Column(
        modifier = Modifier.fillMaxWidth().padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Row measures the unweighted Subtitle first, and the weighted label gets the leftover
        // width. A long value therefore squeezes the label, which is cut to one line with an
        // ellipsis.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Text(
                text = "Ethernet status",
                style = cardSubtitleTextStyle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // The status always reads "Active", whatever the inputs are.
            Subtitle(
                text = "Active",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        TLTDivider()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Text(
                text = "Ethernet speed",
                style = cardSubtitleTextStyle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // Speed is shown verbatim, so any units must already be in the string.
            Subtitle(
                text = speed,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        TLTDivider()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Text(
                text = "Data transmission",
                style = cardSubtitleTextStyle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // Mode is shown verbatim, cut to one line with an ellipsis if it is too long.
            Subtitle(
                text = mode,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
