/*
 * Shows a "Connection downtime" details section for a GeneratedReportDetails.Params, with three
 * rows for its minimum, maximum and average values. A TLTDivider is placed between each pair of
 * rows, so none follows the last row.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun ConnectionDowntime(
    params: GeneratedReportDetails.Params
) {
    // with(params) makes minimum, maximum and average refer to the params properties that fill the
    // row subtitles.
    with(params) {
        DetailsSection(sectionTitle = "Connection downtime") {
            SectionItem(title = "Minimum connection downtime", subtitle = minimum)
            TLTDivider()
            SectionItem(title = "Maximum connection downtime", subtitle = maximum)
            TLTDivider()
            SectionItem(title = "Average connection downtime", subtitle = average)
        }
    }
}
