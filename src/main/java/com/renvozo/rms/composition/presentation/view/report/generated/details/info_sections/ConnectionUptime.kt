/*
 * Shows a "Connection uptime" details section from a GeneratedReportDetails.Params, with its
 * minimum, maximum and average values in three titled rows. A divider is drawn only between
 * adjacent rows, never after the last.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun ConnectionUptime(
    params: GeneratedReportDetails.Params
) {
    // Inside with, minimum, maximum and average come from params and are passed unchanged as the
    // row subtitles.
    with(params) {
        DetailsSection(sectionTitle = "Connection uptime") {
            SectionItem(title = "Minimum connection uptime", subtitle = minimum)
            TLTDivider()
            SectionItem(title = "Maximum connection uptime", subtitle = maximum)
            TLTDivider()
            SectionItem(title = "Average connection uptime", subtitle = average)
        }
    }
}
