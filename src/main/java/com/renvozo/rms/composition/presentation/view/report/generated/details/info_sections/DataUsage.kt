/*
 * Shows a "Data usage" details section from a GeneratedReportDetails.DataUsage, with its total,
 * sent and received values as three rows in that order. A divider separates adjacent rows and none
 * is drawn after the last.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun DataUsage(
    dataUsage: GeneratedReportDetails.DataUsage
) {
    // with(dataUsage) makes total, sent and received refer to that object's properties.
    with(dataUsage) {
        DetailsSection(sectionTitle = "Data usage") {
            SectionItem(title = "Total", subtitle = total)
            TLTDivider()
            SectionItem(title = "Sent", subtitle = sent)
            TLTDivider()
            SectionItem(title = "Received", subtitle = received)
        }
    }
}
