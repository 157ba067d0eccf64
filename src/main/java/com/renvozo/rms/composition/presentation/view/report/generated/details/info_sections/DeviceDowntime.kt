/*
 * Shows a "Device downtime" details section for a GeneratedReportDetails.Params as minimum,
 * maximum and average rows in that order. It has the same layout as the connection downtime
 * section, with dividers only between rows.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun DeviceDowntime(
    params: GeneratedReportDetails.Params
) {
    // The subtitles are the params minimum, maximum and average values, resolved through the with
    // receiver.
    with(params) {
        DetailsSection(sectionTitle = "Device downtime") {
            SectionItem(title = "Minimum device downtime", subtitle = minimum)
            TLTDivider()
            SectionItem(title = "Maximum device downtime", subtitle = maximum)
            TLTDivider()
            SectionItem(title = "Average device downtime", subtitle = average)
        }
    }
}
