package com.renvozo.rms.composition.compose.button.rounded_icon_button

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.renvozo.rms.composition.R

@Composable
fun DateRangeRoundedIconButton(
    modifier: Modifier = Modifier,
    size: Dp = ROUNDED_ICON_BUTTON_SIZE,
    badged: Boolean = false,
    onClick: () -> Unit,
) {
    Box(modifier = modifier) {
        RoundedIconButtonBase(
            painter = painterResource(R.drawable.ic_baseline_date_range_24),
            size = size,
            badged = badged,
            onClick = onClick,
            contentDescription = "Select date range",
        )
    }
}
