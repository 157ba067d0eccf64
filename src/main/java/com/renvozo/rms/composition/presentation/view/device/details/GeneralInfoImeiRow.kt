/*
 * Emits an IMEI label, the IMEI text and a CopyIcon given the same string into the caller's
 * RowScope, in that left-to-right order.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.compose.common.CopyIcon
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class GeneralInfoImeiRow(
    private val imei: String
) {

    @Composable
    operator fun RowScope.invoke() {
        LeadingText(value = "IMEI")
        TrailingText(imei)
        CopyIcon(imei)
    }

}
