/*
 * Renders the operators block of a generated report's details as a titled section with one row per
 * Stats.Value, in list order.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun Operators(operators: List<GeneratedReportDetails.Stats.Value>) {
    DetailsSection("Operators") {
        operators.forEachIndexed { index, value ->
            SectionItem(value.title, value.value)

            // Skips the divider after the last item, so n values get n - 1 dividers. An empty list
            // gives a titled section with no rows.
            if (index < operators.size - 1) {
                TLTDivider()
            }
        }
    }
}
