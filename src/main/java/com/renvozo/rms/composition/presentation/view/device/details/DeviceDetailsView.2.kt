package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicedetails.DeviceFeatureAction
import com.renvozo.rms.features.common.domain.model.device.DeviceStatus
import com.renvozo.rms.features.common.domain.model.device.DeviceWarnings

// Adds a lazy list item that lays out its content in a horizontally padded column.
private fun LazyListScope.detailsItem(content: @Composable () -> Unit) =
    item {
        Column(
            Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) { content() }
    }

// Adds the device card as a details item, rendering its contents in white.
private fun LazyListScope.deviceCardView(
    name: String,
    onEditName: () -> Unit,
    model: String,
    facelift: Boolean,
    status: DeviceStatus,
    warnings: DeviceWarnings,
    onExplainWarnings: () -> Unit,
    actions: List<DeviceFeatureAction>,
) = detailsItem {
    // Read here in composable scope and passed down.
    val dp = LocalDensity.current
    // remember keeps this offset across recompositions, starting at 0; it is handed down as
    // mutable state, so writes to it recompose whatever reads it.
    val availableOffset = remember { mutableIntStateOf(0) }
    // Text and icons below default to white unless they set their own color.
    CompositionLocalProvider(LocalContentColor provides Color.White) {

        // Arguments are positional and ordered differently from this function's parameters, so any
        // reordering must follow the called function's signature.
        deviceCardViewContent(
            dp,
            availableOffset,
            model,
            facelift,
            onEditName,
            status,
            name,
            warnings,
            onExplainWarnings,
            actions,
        )
    }
}
