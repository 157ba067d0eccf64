package com.renvozo.rms.composition.presentation.view.device.sim_card_details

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
 * Shows an active SIM's signal strength and operator as passed, one labelled row each.
 */
@Composable
internal fun DeviceSIMCardDetailsView(
    signalStrength: String,
    operator: String,
    contentPadding: PaddingValues
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Text(
                text = "Signal strength",
                style = cardSubtitleTextStyle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            Subtitle(
                text = signalStrength,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        TLTDivider()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            Text(
                text = "Operator",
                style = cardSubtitleTextStyle(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            Subtitle(
                text = operator,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
