/*
 * Draws the WAN IP row as a label and the address text, taking the nullable address directly and
 * passing no loading flag.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText

internal class DeviceInfoWanIpRow(
    private val wanIP: String?
) {
    @Composable
    fun RowScope.Content() {
        LeadingText(value = "WAN IP")
        TrailingText(wanIP)
    }
}
