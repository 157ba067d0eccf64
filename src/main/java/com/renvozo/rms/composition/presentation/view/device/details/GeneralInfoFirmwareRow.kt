/*
 * Emits a firmware label and the firmware string into the caller's RowScope; unlike the identifier
 * rows, it adds no copy icon.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

private class GeneralInfoFirmwareRow(
    private val firmware: String
) {

    @Composable
    operator fun RowScope.invoke() {
        LeadingText(value = "Firmware")
        TrailingText(firmware)
    }

}
