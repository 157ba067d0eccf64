package com.renvozo.rms.composition.presentation.view.remote.mobile_device.list.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.mobile_device.core.presentation.RemoteMobileDeviceConnectionModel
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle

/**
 * Card for one remote mobile device connection: name, company, model, protocol, creation time and
 * tags, with the row's actions. Tapping the card opens the details.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RemoteMobileDeviceListItem(
    data: RemoteMobileDeviceConnectionModel,
    onDetails: () -> Unit,
    onEditName: () -> Unit,
    onRemove: () -> Unit,
    onEditTags: () -> Unit,
    onViewAllTags: () -> Unit,
) {
    val state by data.state.collectAsState()

    TLTCard(onClick = onDetails) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(
                text = state.name.value,
                style = cardTitleTextStyle(),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Subtitle(text = "#${state.companyId} ${state.companyName.value}", maxLines = 1, overflow = TextOverflow.Ellipsis)
            Subtitle(text = "${state.model} / ${state.protocol}", maxLines = 1, overflow = TextOverflow.Ellipsis)
            Subtitle(text = state.createdAt, maxLines = 1)
            // Tags are shown as chips; tapping any chip lists all tags.
            if (state.tags.isNotEmpty()) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    state.tags.forEach { tag ->
                        TLTChip(containerColor = unselectedTabItemColor, onClick = onViewAllTags) {
                            Text(text = tag.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                RMSTextButton(text = "Edit name", onClick = onEditName)
                RMSTextButton(text = "Edit tags", onClick = onEditTags)
                RMSTextButton(text = "Remove", onClick = onRemove)
            }
        }
    }
}
