/*
 * Shows a fixed sentence explaining the generated CLI frame as description text; the LazyItemScope
 * receiver means it can only be called inside a lazy list item.
 */
package com.renvozo.rms.composition.presentation.view.device.cli

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.rms.composition.compose.text.DescriptionText

/**
 * Device cli item CLI description
 */
@Composable
fun LazyItemScope.DeviceCliItemDescription() {
    // The two chained paddings add up to 16dp on each side, 8dp on top and 16dp below.
    DescriptionText(
        value = "This is a generated CLI frame which can be used to access your device's CLI directly through RMS.",
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp, bottom = 16.dp)
    )
}
