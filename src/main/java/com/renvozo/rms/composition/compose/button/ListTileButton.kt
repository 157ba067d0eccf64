/*
 * Draws a list row that works as a button: a one-line title followed by a loading spinner or a
 * disclosure indicator. ListTileButtonType picks the title and ripple colors, while enabled both
 * dims the row and, together with onClick, decides whether it reacts to taps.
 */
package com.renvozo.rms.composition.compose.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.compose.theme.titleTextStyle
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun ListTileButton(
    title: String,
    enabled: Boolean = true,
    loading: Boolean = false,
    showDisclosureIndicator: Boolean = true,
    type: ListTileButtonType = ListTileButtonType.REGULAR,
    horizontalPadding: Dp = 16.dp,
    onClick: (() -> Unit)? = null
) {
    // Disabled rows are drawn at half opacity; for example, a disabled DANGER row shows lightRed
    // at alpha 0.5.
    val alpha = if (enabled) 1.0f else 0.5f
    val textColor: Color = (when (type) {
        ListTileButtonType.REGULAR -> MaterialTheme.colorScheme.primary
        ListTileButtonType.DANGER -> lightRed
    }).copy(alpha = alpha)
    // Unspecified leaves REGULAR rows with the ripple's default color, while DANGER rows get a
    // half-transparent error color.
    val rippleColor = when (type) {
        ListTileButtonType.REGULAR -> Color.Unspecified
        ListTileButtonType.DANGER -> MaterialTheme.colorScheme.error.copy(alpha = 0.5f)
    }

    // Click handling is attached only when a callback exists and the row is enabled; otherwise the
    // row stays inert with no ripple.
    val clickModifier = if (onClick != null && enabled) {
        val interactionSource = remember { MutableInteractionSource() }
        // bounded = false lets the ripple spread beyond the row's edges instead of being clipped
        // to them.
        val indication = ripple(bounded = false, color = rippleColor)
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            onClick = onClick
        )
    } else {
        Modifier
    }

    Row(
        modifier = Modifier
            .then(clickModifier)
            .padding(horizontal = horizontalPadding, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Weight 1 gives the title all the width the trailing items leave, keeping them at the
        // right edge; a long title is cut with an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = titleTextStyle.copy(
                color = textColor,
                fontSize = 14.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        if (loading) {
            TLTCircularProgressIndicator(
                size = 20.dp
            )
        }

        // While loading, the spinner takes the indicator's place, so the two never show together.
        if (showDisclosureIndicator && !loading) {
            DisclosureIndicator(
                enabled = enabled,
                contentDescription = title
            )
        }
    }
}

@Preview
@Composable
private fun ListTileButtonPreview() {
    RenvozoThemeWrapper {
        ListTileButton(
            title = "Button title",
        )
    }
}
