/*
 * Renders the device uptime block of a generated report's details as a titled section that lists
 * the minimum, maximum and average values from the given Params, in that order.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun DeviceUptime(params: GeneratedReportDetails.Params) {
    DetailsSection("Device uptime") {
        SectionItem("Minimum device uptime", params.minimum)
        // Dividers go only between rows, so three items need exactly two.
        TLTDivider()
        SectionItem("Maximum device uptime", params.maximum)
        TLTDivider()
        SectionItem("Average device uptime", params.average)
    }
}
