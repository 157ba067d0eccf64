/*
 * Draws a filter-icon button through RoundedIconButtonBase, forwarding size, badge flag, click
 * handler and an optional accessibility label. A themed preview shows its default look.
 */
package com.renvozo.rms.composition.compose.button.rounded_icon_button

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun FilterRoundedIconButton(
    size: Dp = ROUNDED_ICON_BUTTON_SIZE,
    badged: Boolean = false,
    onClick: () -> Unit,
    contentDescription: String? = null,
) {
    // Unlike the date button, the caller supplies the label here and it may be null, which leaves
    // the icon without a spoken description.
    RoundedIconButtonBase(
        painter = painterResource(R.drawable.filter),
        size = size,
        badged = badged,
        onClick = onClick,
        contentDescription = contentDescription,
    )
}

@Preview(showBackground = true)
@Composable
private fun FilterRoundedIconButtonPreview() {
    RenvozoThemeWrapper {
        FilterRoundedIconButton(onClick = {})
    }
}
