package com.renvozo.rms.composition.presentation.view.device.details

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.elements.dividerColor
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.common.ITEM_ROW_VERTICAL_SPACING
import com.renvozo.rms.composition.compose.device.EthernetPort
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.features.common.domain.model.device.DeviceConnectionType

/**
 * Taps reach onDetails only while the port is active and a handler is given; otherwise the card is
 * not clickable.
 */
@Composable
private fun EthernetPortCard(
    active: Boolean,
    isFullSpeed: Boolean,
    title: String,
    onDetails: (() -> Unit)? = null,
) {
    // Inactive ports get a dimmed title, dimmer still on a light background
    val textColor = if (active) LocalContentColor.current
    else MaterialTheme.colorScheme.onBackground
        .copy(if (isSystemInDarkTheme()) 0.4f else 0.6f)

    // Equal min and max widths pin every card to 70 dp, so long titles are ellipsized instead of
    // widening the card. Clipping before clickable keeps the ripple inside the rounded corners.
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
        EthernetPort(active = active, connectedAtFullSpeed = isFullSpeed)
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
 * Adds three separate list items: the WAN() content, the connection type row, and the IP row below
 * a divider.
 */
internal fun LazyListScope.WAN(
    connectionType: DeviceConnectionType,
    ip: String,
) {
    detailsItem {
        WAN()
    }
    detailsItem {
        ItemRow(
            contentPadding = PaddingValues(vertical = 10.dp),
            content = { Text(text = connectionType.toString()) }
        )
    }

    detailsItem {
        // The divider shares an item with the IP row, so both scroll and recycle together.
        TLTDivider()
        ItemRow(
            contentPadding = PaddingValues(top = ITEM_ROW_VERTICAL_SPACING),
            content = { Text(text = ip) }
        )
    }

}

@Composable
private fun PlaceholderProgressChart(
    title: String,
    shimmer: Boolean,
) {
    val progress = rememberInfiniteTransition(label = "transition_progress_chart")
    // With shimmer off both ends are 1f, so alpha stays fully opaque; with shimmer on it fades
    // from 0.2 to 1 and back, 1000 ms each way.
    val alpha = progress.animateFloat(
        initialValue = if (shimmer) 0.2f else 1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1_000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "animation_line_alpha"
    )
    // Progress stays at 0f, so only the empty track shows, tinted with the divider color at the
    // animated alpha.
    LinearProgressChart(
        title = title,
        progress = 0f,
        color = dividerColor().copy(alpha = alpha.value),
        subtitle = null
    )
}
