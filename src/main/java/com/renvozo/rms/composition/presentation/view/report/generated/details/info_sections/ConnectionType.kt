/*
 * Shows a "Connection type" details section with one SectionItem row per entry in types, in list
 * order, titled by each entry's title and subtitled by its value.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun ConnectionType(
    types: List<GeneratedReportDetails.Stats.Value>
) {

    DetailsSection(sectionTitle = "Connection type") {
        types.forEachIndexed { i, it ->
            SectionItem(title = it.title, subtitle = it.value)

            // This puts dividers only between rows. For three types, i runs 0, 1, 2, and dividers
            // follow rows 0 and 1. An empty list gives a titled section with no rows.
            if (i < types.size - 1) {
                TLTDivider()
            }
        }
    }

}
