/*
 * Shows a warning-triangle icon whose tint reflects the warning type. Taps are reported through
 * onClick with no ripple or other indication. The preview renders the error variant inside the app
 * theme.
 */
package com.renvozo.rms.composition.compose.device

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.rms.features.common.domain.model.device.DeviceWarnings

@Composable
fun DeviceWarningsSign(
    type : DeviceWarnings.Type,
    onClick: () -> Unit
) {
    // The content description is a fixed English string that accessibility services read out.
    Icon(
        painter = painterResource(id = R.drawable.warning_triangle),
        contentDescription = "Show device warnings",
        modifier = Modifier.clickableWithoutIndication(onClick = { onClick() }),
        tint = when (type) {
            // The when covers both types. ERROR stands out in lightRed.
            DeviceWarnings.Type.ERROR -> lightRed
            // INFO takes the surrounding content color, so the icon matches nearby content.
            DeviceWarnings.Type.INFO -> LocalContentColor.current
        }
    )
}

@Preview(showSystemUi = true)
@Composable
private fun DeviceWarningsSignPreview() {
    RenvozoThemeWrapper {
        DeviceWarningsSign(
            type = DeviceWarnings.Type.ERROR,
            onClick = {}
        )
    }
}
