/*
 * Draws the mobile operator row as a label and the operator text, taking the value directly rather
 * than from the view state and passing no loading flag.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class DeviceInfoOperatorRow(
    private val operator: String?,
) {
    @Composable
    fun RowScope.Content() {
        LeadingText(value = "Mobile operator")
        TrailingText(operator)
    }
}
