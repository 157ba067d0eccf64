/*
 * Builds parts of the device details screen: a fixed-width ethernet port tile, a WAN section added
 * to a lazy list, and titled linear progress bars. Both progress composables pass their data to
 * the private LinearProgressChart, which draws a title row over a progress indicator. The
 * placeholder draws an empty bar whose track alpha can pulse. The animated variant sweeps the bar
 * to value divided by maxValue, and a saved flag keeps a finished sweep from replaying after state
 * restore.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.elements.dividerColor
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.common.ITEM_ROW_VERTICAL_SPACING
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.common.TLTLinearProgressIndicator
import com.renvozo.rms.composition.compose.device.EthernetPort
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.features.common.domain.model.device.DeviceConnectionType

/**
 * Shows a port icon over a one-line title, and can be tapped only when the port is active and a
 * details callback is given.
 */
@Composable
internal fun EthernetPortCard(
    active: Boolean,
    isFullSpeed: Boolean,
    title: String,
    onDetails: (() -> Unit)? = null,
) {
    // Inactive ports get a dimmed title, dimmer still on a light background
    val textColor = if (active) LocalContentColor.current
    else MaterialTheme.colorScheme.onBackground
        .copy(if (isSystemInDarkTheme()) 0.4f else 0.6f)

    // Min and max width are both 70dp, so every tile has the same width and long titles end in an
    // ellipsis. Clipping comes before the border and clickable, so the press ripple stays inside
    // the rounded corners.
    Column(
        modifier = Modifier
            .sizeIn(minWidth = 70.dp, maxWidth = 70.dp)
            .clip(RoundedCornerShape(6.dp))
            .border(BorderStroke(1.dp, dividerColor()), RoundedCornerShape(6.dp))
            .clickable(enabled = active && onDetails != null) { onDetails?.invoke() }
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        EthernetPort(active = active, isFullSpeed = isFullSpeed)
        Text(
            text = title,
            style = cardSubtitleTextStyle().copy(color = textColor),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Adds three detailsItem entries to the lazy list: a heading, the connection type shown through
 * its toString, and the IP under a divider.
 */
internal fun LazyListScope.WAN(
    connectionType: DeviceConnectionType,
    ip: String,
) {
    detailsItem {
        LeadingText(value = "WAN", isTitle = true)
    }
    detailsItem {
        ItemRow(
            padding = PaddingValues(vertical = 10.dp),
            content = { Text(text = connectionType.toString()) }
        )
    }

    // The divider and the IP row share one entry, so the divider sits directly above the address.
    detailsItem {
        TLTDivider()
        ItemRow(
            padding = PaddingValues(top = ITEM_ROW_VERTICAL_SPACING),
            content = { Text(text = ip) }
        )
    }

}

/**
 * With shimmer false the alpha animates from 1 to 1, so the track stays fully opaque. With shimmer
 * true it swings between 0.2 and 1, taking one second each way.
 */
@Composable
internal fun PlaceholderProgressChart(
    title: String,
    shimmer: Boolean,
) {
    val progress = rememberInfiniteTransition(label = "transition_progress_chart")
    val alpha = progress.animateFloat(
        initialValue = if (shimmer) 0.2f else 1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1_000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "animation_line_alpha"
    )
    // The value is 0 and no visual value is passed, so only the title and an empty, possibly
    // pulsing track appear.
    LinearProgressChart(
        title = title,
        value = 0f,
        visualValue = null,
        trackColor = dividerColor().copy(alpha = alpha.value)
    )
}

@Composable
internal fun AnimatedProgressChart(title: String, value: Float, visualValue: String?, maxValue: Float) {
    // Keyed to the value, so a new value runs the animation again
    var isAnimated by rememberSaveable(value) { mutableStateOf(false) }
    // This is not keyed, so it keeps its current fill when value changes and the next sweep starts
    // from there. After a restore where the flag is already true, it starts at the final ratio
    // instead of zero.
    val animatable = remember { Animatable(if (isAnimated) (value / maxValue).let { if (it.isNaN()) 0f else it } else 0f) }
    // The sweep runs only while the flag is false: on first composition, or after a new value has
    // reset the flag.
    LaunchedEffect(animatable, isAnimated) { if (!isAnimated) {
        // A 0/0 ratio gives NaN, which is drawn as 0. For value 30 and maxValue 120, the bar moves
        // linearly to 0.25 over 1.2 seconds.
        animatable.animateTo(targetValue = (value / maxValue).let { if (it.isNaN()) 0f else it }, animationSpec = tween(durationMillis = 1200, easing = LinearEasing))
        // Setting the flag relaunches this effect, which then does nothing.
        isAnimated = true
    } }
    LinearProgressChart(title, animatable.value, visualValue, )
}

/**
 * trackColor is the only styling a caller can change; the placeholder uses it to fade the track.
 */
@Composable
private fun LinearProgressChart(title: String, value: Float, visualValue: String?, trackColor: Color = dividerColor()) { Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, maxLines = 1, style = cardSubtitleTextStyle())
        // The visual value takes the width left over after the title and is right-aligned, so it
        // ends at the right edge and is cut with an ellipsis when too long.
        if (visualValue != null) { Subtitle(text = visualValue, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.End) }
    }
    TLTLinearProgressIndicator(value = value, trackColor = trackColor, )
} }
