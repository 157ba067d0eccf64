package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.theme.black600
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.compose.common.ITEM_ROW_VERTICAL_SPACING
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import java.util.Locale

// Adds the general information rows of the device details list, in order.
// The management service and monitored parameters rows are drawn inline.
private fun LazyListScope.generalInfo(
    description: String,
    onEditDescription: () -> Unit,
    serial: String,
    model: String,
    mac: String,
    hasMobile: Boolean,
    imei: String,
    imeiSecondary: String,
    firmware: String,
    authCode: String?,
    managementServiceActive: Boolean,
    managementServiceEnabled: Boolean,
    onManagementServiceClick: () -> Unit,
    monitoredParams: List<DeviceDetails.MonitoringParam>,
    onParamsClick: () -> Unit,
) {
    // This row exists only when an authorization code is present. Unlike the later rows, it draws
    // its divider below itself, so it stays separated from the description row that follows.
    authCode?.let { code ->
        detailsItem {
            ItemRow(padding = PaddingValues(vertical = 8.dp)) {
                LeadingText(text = "Authorization code")
                Text(text = code)
            }
            TLTDivider()
        }
    }

    detailsItem {
        ItemRow(padding = PaddingValues(vertical = 8.dp)) {
            LeadingText(text = "Description")
            // Only the description text opens the editor; the rest of the row is not clickable.
            Text(
                text = description,
                modifier = Modifier.clickable { onEditDescription() }
            )
        }
    }

    // From here on, each row draws its divider above itself, so the description row never gets a
    // leading divider.
    detailsItem {
        TLTDivider()
        ItemRow(padding = PaddingValues(vertical = 8.dp)) {
            LeadingText(text = "Serial number")
            Text(text = serial)
        }
    }

    detailsItem {
        TLTDivider()
        ItemRow(padding = PaddingValues(vertical = 8.dp)) {
            LeadingText(text = "MAC")
            Text(text = mac)
        }
    }

    if (hasMobile) {
        detailsItem {
            TLTDivider()
            ItemRow(padding = PaddingValues(vertical = 8.dp)) {
                LeadingText(text = "IMEI")
                Text(text = imei)
            }
        }
    }

    // Only this model has a second modem
    if (model.lowercase(Locale.ROOT) == "rutx12") {
        // This row depends only on the case-insensitive model check, not on hasMobile.
        detailsItem {
            TLTDivider()
            ItemRow(padding = PaddingValues(vertical = 8.dp)) {
                LeadingText(text = "Secondary IMEI")
                Text(text = imeiSecondary)
            }
        }
    }

    detailsItem {
        TLTDivider()
        ItemRow(padding = PaddingValues(vertical = ITEM_ROW_VERTICAL_SPACING)) {
            LeadingText(text = "Firmware")
            Text(text = firmware)
        }
    }

    detailsItem {
        TLTDivider()
        // When disabled, the row ignores taps but still shows at 60% opacity. Because clickable
        // comes before padding, the padded area is tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = managementServiceEnabled) { onManagementServiceClick() }
                .alpha(if (managementServiceEnabled) 1.0f else 0.6f)
                .padding(PaddingValues(vertical = 8.dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeadingText(text = "Management service")
            // The label and colour follow the active flag alone, whether or not the row is
            // enabled.
            Capsule(
                if (managementServiceActive) "Active" else "Inactive",
                if (managementServiceActive) lightGreen else black600
            )
        }
    }

    detailsItem {
        TLTDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onParamsClick() }
                .padding(PaddingValues(vertical = 8.dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeadingText(text = "Parameter monitoring")
            // The capsule is green if at least one parameter is enabled, and red otherwise,
            // including when the list is empty.
            Capsule(
                monitoredParams.getParametersMonitoringTitle(),
                if (monitoredParams.any { it.enabled }) lightGreen else lightRed
            )
        }
    }
}
