/*
 * Renders the general information block of a generated report's details as an untitled section of
 * six label and value rows, with dividers between them. The target, report type and period enums
 * are turned into display words inline. The name, description and generation date are passed
 * through as given.
 */
package com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections

import androidx.compose.runtime.Composable
import com.renvozo.features.generated_report_details.GeneratedReportDetails
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.DetailsSection
import com.renvozo.rms.composition.presentation.view.report.generated.details.info_sections.core.SectionItem

@Composable
fun GeneralInfo(generalInfo: GeneratedReportDetails.GeneralInfo) {
    DetailsSection {
        SectionItem("Report template name", generalInfo.reportName)
        TLTDivider()
        SectionItem("Description", generalInfo.description)
        TLTDivider()
        // Each when has no else branch. Adding a constant to AppliedTo, Type or Period therefore
        // stops this code from compiling until a label is added here.
        SectionItem("For", when (generalInfo.appliedTo) {
            GeneratedReportDetails.GeneralInfo.AppliedTo.DEVICE -> "Device"
            GeneratedReportDetails.GeneralInfo.AppliedTo.COMPANY -> "Company"
            GeneratedReportDetails.GeneralInfo.AppliedTo.TAG -> "Tag"
        })
        TLTDivider()
        SectionItem("Report type", when (generalInfo.type) {
            GeneratedReportDetails.GeneralInfo.Type.SINGLE -> "Single"
            GeneratedReportDetails.GeneralInfo.Type.PERIODIC -> "Periodic"
        })
        TLTDivider()
        SectionItem("Report period", when (generalInfo.period) {
            GeneratedReportDetails.GeneralInfo.Period.DAY -> "Day"
            GeneratedReportDetails.GeneralInfo.Period.WEEK -> "Week"
            GeneratedReportDetails.GeneralInfo.Period.MONTH -> "Month"
            GeneratedReportDetails.GeneralInfo.Period.CUSTOM -> "Custom"
        })
        TLTDivider()
        SectionItem("Report generation date (UTC)", generalInfo.reportGenerationDateUTC0)
    }
}
