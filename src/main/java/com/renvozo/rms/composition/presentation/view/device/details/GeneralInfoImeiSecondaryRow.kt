/*
 * Emits the secondary IMEI row into the caller's RowScope, using the same label, value and
 * CopyIcon layout as the primary IMEI row.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.compose.common.CopyIcon
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class GeneralInfoImeiSecondaryRow(
    private val imeiSecondary: String
) {

    @Composable
    operator fun RowScope.invoke() {
        LeadingText(value = "IMEI")
        // A second label at 0.6 alpha of the theme's onBackground colour sets this value apart
        // from the primary IMEI.
        LeadingText(
            value = "(Secondary)",
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f)
        )
        TrailingText(imeiSecondary)
        CopyIcon(imeiSecondary)
    }

}
