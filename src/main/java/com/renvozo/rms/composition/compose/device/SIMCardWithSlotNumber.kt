/*
 * Draws a SIM card icon, tinted by whether the slot is active, with the slot number in white over
 * its center. The box and the icon share the given size, so the number sits centered on the icon.
 */
package com.renvozo.rms.composition.compose.device

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun SIMCardWithSlotNumber(size: Dp = 40.dp, active: Boolean, slot: Int) {
    // Active slots use lightGreen. Inactive ones use a fixed color at 70% opacity in dark theme
    // and full opacity otherwise.
    val tintColor = if(active) lightGreen
    else  Color(0xFFC9C9C9).copy(alpha = if(isSystemInDarkTheme()) 0.7f else 1f)
    Box(
        modifier = Modifier
            .size(size),
        contentAlignment = Alignment.Center
    ) {
        // With a null content description, accessibility services skip the icon and read only the
        // number text.
        Icon(
            painter = painterResource(R.drawable.sim),
            contentDescription = null,
            modifier = Modifier
                .size(size),
            tint = tintColor
        )
        // One line with an ellipsis keeps a long slot number inside the box's width.
        Text(
            text = "$slot", overflow = TextOverflow.Ellipsis,
            maxLines = 1, style = cardSubtitleTextStyle().copy(color = Color.White)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SIMCardWithSlotNumberPreview() {
    RenvozoThemeWrapper {
        SIMCardWithSlotNumber(40.dp, true, 2)
    }
}
