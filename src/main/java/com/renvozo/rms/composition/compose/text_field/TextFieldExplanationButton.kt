/*
 * Draws a square, clickable info icon whose side matches the text field height, with a dark fill
 * in dark theme and a faint outline otherwise. A preview renders it inside the app theme wrapper.
 */
package com.renvozo.rms.composition.compose.text_field

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.rms.compose.components.textField.TLT_TEXT_FIELD_HEIGHT
import com.renvozo.rms.compose.theme.textFieldDarkModeColor
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun TextFieldExplanationButton(height: Dp = TLT_TEXT_FIELD_HEIGHT, onClick: () -> Unit) {
    val shape = MaterialTheme.shapes.medium
    // Dark theme fills the box with the text field's dark color. Light theme instead draws a 1 dp
    // outline in onBackground at 30% alpha, using the same rounded shape as the clip.
    val backgroundModifier = if(isSystemInDarkTheme()) Modifier.background(
        color = textFieldDarkModeColor,
    ) else {
        Modifier.border(
            width = 1.dp,
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.3f),
            shape = shape
        )
    }
    // Clipping before the background and the click handler keeps the fill and the bounded ripple
    // inside the rounded shape. The ripple radius equals the side length, so it covers the whole
    // square.
    val modifier = Modifier
        .size(height)
        .clip(shape)
        .then(backgroundModifier)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true, radius = height),
            role = Role.Button,
            onClick = onClick,
        )

    Box(modifier = modifier,contentAlignment = Alignment.Center) {
        // The tint is the current content color, fully opaque in dark theme and at 60% alpha in
        // light theme.
        Icon(painter = painterResource(id = R.drawable.info_circle), contentDescription = "Explain text field", tint = LocalContentColor.current.copy(alpha = if (isSystemInDarkTheme()) 1f else 0.6f))
    }
}

@Preview
@Composable
private fun TextFieldExplanationButtonPreview() {
    RenvozoThemeWrapper {
        // The empty click handler is enough because the preview only shows the layout.
        TextFieldExplanationButton{

        }
    }
}
