/*
 * Renders the temperature block of a generated report's details as a titled section with minimum,
 * maximum and average rows read from Params and separated by dividers.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun Temperature(params: GeneratedReportDetails.Params) {
    DetailsSection("Temperature") {
        SectionItem("Minimum temperature", params.minimum)
        TLTDivider()
        SectionItem("Maximum temperature", params.maximum)
        // Only the label text differs from the signal and uptime sections, which take the same
        // Params type.
        TLTDivider()
        SectionItem("Average temperature", params.average)
    }
}
