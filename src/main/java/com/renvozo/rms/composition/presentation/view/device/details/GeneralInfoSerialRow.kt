/*
 * Emits a serial label, the serial string and a CopyIcon given that same string into the caller's
 * RowScope, matching the IMEI and MAC rows.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.compose.common.CopyIcon
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class GeneralInfoSerialRow(
    private val serial: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        LeadingText(value = "Serial")
        TrailingText(serial)
        CopyIcon(serial)
    }
}
