/*
 * Renders one general-info row: a fixed "Company name" label followed by the company value of the
 * GeneralInfo given at construction.
 */
package com.renvozo.rms.composition.presentation.view.hub.general_info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.renvozo.features.vpnhubs.details.general_info.GeneralInfo
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class GeneralSectionCompanyRow(private val info: GeneralInfo) {
    @Composable
    operator fun RowScope.invoke() {
        LeadingText(value = "Company name")
        TrailingText(info.company)
    }
}
