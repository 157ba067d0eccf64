/*
 * Emits a MAC label, the MAC string and a CopyIcon fed that same string into the caller's
 * RowScope; the text is shown as passed, unformatted.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.compose.common.CopyIcon
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class GeneralInfoMacRow(
    private val mac: String
) {
    @Composable
    operator fun RowScope.invoke() {
        LeadingText(value = "MAC")
        TrailingText(mac)
        CopyIcon(mac)
    }
}
