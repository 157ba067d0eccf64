/*
 * Renders the signal block of a generated report's details as a titled section. It shows the
 * minimum, maximum and average from Params, separated by dividers, and is built the same way as
 * the uptime and temperature sections.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun Signal(params: GeneratedReportDetails.Params) {
    DetailsSection("Signal") {
        SectionItem("Minimum signal", params.minimum)
        TLTDivider()
        SectionItem("Maximum signal", params.maximum)
        TLTDivider()
        SectionItem("Average signal", params.average)
    }
}
