/*
 * Shows a tappable warning-triangle icon for a hub notice, tinted by the notice type, and calls
 * onDetails when tapped. A preview places all three types side by side so their tints can be
 * compared.
 */
package com.renvozo.rms.composition.compose.vpn

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.features.vpnhubs.core.HubNotice
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.theme.colorPending
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun HubNoticeSign(type: HubNotice.Type, onDetails: () -> Unit) {
    // Every type uses the same drawable, so the tint is the only thing that tells them apart.
    Icon(
        painter = painterResource(id = R.drawable.warning_triangle),
        contentDescription = null,
        modifier = Modifier
            .clickableWithoutIndication { onDetails() },
        tint = when (type) {
            // INFO keeps the surrounding content colour, WARNING uses colorPending and ERROR uses
            // lightRed. This when expression has no else branch, so adding a new Type requires
            // adding a branch here.
            HubNotice.Type.INFO -> LocalContentColor.current
            HubNotice.Type.WARNING -> colorPending
            HubNotice.Type.ERROR -> lightRed
        }
    )
}

@Composable
@Preview
private fun DeviceWarningsSignPreview() = RenvozoThemeWrapper {
    // ERROR, WARNING and INFO are centred vertically in one row for comparison.
    Row(verticalAlignment = Alignment.CenterVertically) {
        HubNoticeSign(type = HubNotice.Type.ERROR, onDetails = {})
        HubNoticeSign(type = HubNotice.Type.WARNING, onDetails = {})
        HubNoticeSign(type = HubNotice.Type.INFO, onDetails = {})
    }
}
