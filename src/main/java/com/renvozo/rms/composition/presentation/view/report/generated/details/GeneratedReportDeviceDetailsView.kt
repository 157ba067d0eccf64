package com.renvozo.rms.composition.presentation.view.report.generated.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

/**
 * Shows every value the generated report holds for one device, grouped into sections.
 */
@Composable
fun GeneratedReportDeviceDetailsView(item: GeneratedReportDetails.Devices.Device) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item {
            DetailsSection(sectionTitle = "Device") {
                SectionItem(title = "Name", subtitle = item.name)
                SectionItem(title = "MAC", subtitle = item.mac)
                SectionItem(title = "Serial number", subtitle = item.serial)
            }
        }
        item {
            DetailsSection(sectionTitle = "Data usage") {
                SectionItem(title = "Sent", subtitle = item.sent)
                SectionItem(title = "Received", subtitle = item.received)
            }
        }
        item {
            DetailsSection(sectionTitle = "Connection") {
                SectionItem(title = "Operator", subtitle = item.operator)
                SectionItem(title = "Connection type", subtitle = item.connectionType)
                SectionItem(title = "Connection uptime", subtitle = item.connectionUptime)
                SectionItem(title = "Connection downtime", subtitle = item.connectionDowntime)
            }
        }
        item {
            DetailsSection(sectionTitle = "Device uptime") {
                SectionItem(title = "Uptime", subtitle = item.deviceUptime)
                SectionItem(title = "Downtime", subtitle = item.deviceDowntime)
            }
        }
        item {
            DetailsSection(sectionTitle = "Temperature") {
                SectionItem(title = "Max", subtitle = item.temperature.max)
                SectionItem(title = "Min", subtitle = item.temperature.min)
            }
        }
        item {
            DetailsSection(sectionTitle = "Signal") {
                SectionItem(title = "Max", subtitle = item.signal.max)
                SectionItem(title = "Min", subtitle = item.signal.min)
            }
        }
    }
}
