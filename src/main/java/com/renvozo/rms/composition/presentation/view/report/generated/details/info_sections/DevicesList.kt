/*
 * Adds a devices section to a lazy list: a sticky header with the device count, then one row per
 * device keyed by id, with dividers only between rows. Each row shows the name, MAC and serial
 * beside a disclosure indicator, and a tap hands that device back through onDeviceClick. The list
 * keeps no state of its own, so what a tap does is up to the caller.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSectionTitle

@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.devicesList(
    devices: List<GeneratedReportDetails.Devices.Device>,
    onDeviceClick: (GeneratedReportDetails.Devices.Device) -> Unit
) {
    // The header stays pinned while device rows scroll under it, so its background is painted to
    // keep rows from showing through. With an empty list it still shows "Devices (0)".
    stickyHeader {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            DetailsSectionTitle(title = "Devices (${devices.size})")
        }
    }

    itemsIndexed(
        items = devices,
        key = { _, device -> device.id }
    ) { index, device ->
        Column(modifier = Modifier.animateItemPlacement()) {
            DeviceListItem(
                device = device,
                onClick = { onDeviceClick(device) }
            )

            // This draws a divider only between rows: with 3 devices, indices 0 and 1 get one and
            // index 2 does not.
            if (index < devices.size - 1) {
                TLTDivider(
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}

@Composable
private fun DeviceListItem(
    device: GeneratedReportDetails.Devices.Device,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the tap area includes the 16dp padding.
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the text column take all width left over, which keeps the indicator at
        // the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = device.name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = listTileTitleTextStyle()
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Subtitle(device.mac, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Subtitle("|")
                // Only the serial is weighted, so it shrinks and ellipsizes first while the MAC
                // keeps its own width.
                Subtitle(
                    device.serial, Modifier.weight(1f),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            // The spacer keeps a gap between long text and the indicator.
            Spacer(Modifier.width(16.dp))

            DisclosureIndicator(contentDescription = "View device details")
        }
    }
}
