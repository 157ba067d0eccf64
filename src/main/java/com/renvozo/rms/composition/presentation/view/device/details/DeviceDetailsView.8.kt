package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.elements.dividerColor
import com.renvozo.rms.composition.compose.device.EthernetPort
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

/**
 * FlowRow is an experimental layout API, so this opt-in is required.
 */
@OptIn(ExperimentalLayoutApi::class)
private fun LazyListScope.ethernetPortsFlowRowDetailsItem(
    content: @Composable FlowRowScope.() -> Unit
) {
    detailsItem {
        // TopStart keeps a partly filled row aligned to the start of the full-width item.
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Cards wrap onto new lines with 8 dp gaps both across and down.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                content()
            }
        }
    }
}

@Composable
private fun EthernetPortCardShimmer(title: String) {
    val infiniteTransition = rememberInfiniteTransition(label = "transition_placeholder")
    // Dark theme starts the port pulse at 0.5 instead of 0.3 alpha. Either way it fades up to 1
    // over 800 ms and then reverses, so one full pulse lasts 1600 ms.
    val portAlpha = infiniteTransition.animateFloat(
        initialValue = if (isSystemInDarkTheme()) 0.5f else 0.3f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ), label = "animation_placeholder_port_alpha"
    )
    // The text fades from 0.1, lower than the port. It uses the same transition and timing, so
    // both pulse in step.
    val textAlpha = infiniteTransition.animateFloat(
        initialValue = 0.1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ), label = "animation_placeholder_text_alpha"
    )

    // Equal min and max width fix the card at 70 dp. After 16 dp padding on each side, 38 dp
    // remains for the port and the one-line, ellipsized title.
    Column(
        modifier = Modifier
            .sizeIn(minWidth = 70.dp, maxWidth = 70.dp)
            .clip(RoundedCornerShape(6.dp))
            .border(
                BorderStroke(1.dp, dividerColor()),
                RoundedCornerShape(6.dp)
            )
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        EthernetPort(isBranded = false, isEntered = false, alpha = portAlpha.value)
        Text(
            text = title,
            style = cardSubtitleTextStyle()
                .copy(color = MaterialTheme.colorScheme.onBackground.copy(alpha = textAlpha.value)),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

}
