/*
 * Draws a date button with a calendar icon by passing a fixed drawable and a fixed "Select date"
 * label to RoundedIconButtonBase, forwarding size, badge flag and click handler unchanged.
 */
package com.renvozo.rms.composition.compose.button.rounded_icon_button

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun DateRoundedIconButton(
    size: Dp = ROUNDED_ICON_BUTTON_SIZE,
    badged: Boolean = false,
    onClick: () -> Unit,
) {
    RoundedIconButtonBase(
        painter = painterResource(R.drawable.calendar),
        size = size,
        badged = badged,
        onClick = onClick,
        contentDescription = "Select date",
    )
}

@Preview(showBackground = true)
@Composable
private fun DateRoundedIconButtonPreview() {
    RenvozoThemeWrapper {
        // The trailing lambda fills onClick because it is the last parameter. The defaults give
        // the standard size and no badge.
        DateRoundedIconButton {}
    }
}
