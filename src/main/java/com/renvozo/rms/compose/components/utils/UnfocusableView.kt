package com.renvozo.rms.compose.components.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication

// Clears the focus (e.g. hides the keyboard) when the empty area around the content is tapped.
@Composable
fun UnfocusableView(
    content: @Composable () -> Unit
) {
    val focusManager = LocalFocusManager.current
    Box(
        Modifier.clickableWithoutIndication
        {
            // With force = true, focus is cleared even if the focused element would refuse to give
            // it up, so any tap on blank space dismisses input.
            focusManager.clearFocus(force = true)
        },
        contentAlignment = Alignment.TopStart
    )
    {
        content()
    }
}
