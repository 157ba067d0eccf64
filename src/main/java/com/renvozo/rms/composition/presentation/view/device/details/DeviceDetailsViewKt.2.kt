package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.elements.dividerColor
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.common.TLTLinearProgressIndicator
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle

@Composable
private fun AnimatedProgressChart(title: String, value: Float, visualValue: String?, maxValue: Float) {
    // Keyed to the value, so a new value runs the animation again
    var isAnimated by rememberSaveable(value) { mutableStateOf(false) }
    // After recreation the saved flag is true, so the bar starts at its final fraction instead of
    // replaying. For example, value 30 with maxValue 120 gives 0.25. 0/0 gives NaN, which is drawn
    // as 0.
    val animatable = remember { Animatable(if (isAnimated) (value / maxValue).let { if (it.isNaN()) 0f else it } else 0f) }
    // A new value resets the flag, and this Animatable persists, so the bar animates from where it
    // is to the new fraction. Setting the flag to true restarts this effect, but the check skips
    // it.
    LaunchedEffect(animatable, isAnimated) { if (!isAnimated) {
        animatable.animateTo(targetValue = (value / maxValue).let { if (it.isNaN()) 0f else it }, animationSpec = tween(durationMillis = 1200, easing = LinearEasing))
        // Set only after the animation finishes, so an interrupted run plays again.
        isAnimated = true
    } }
    LinearProgressChart(title, animatable.value, visualValue, )
}

@Composable
private fun LinearProgressChart(title: String, value: Float, visualValue: String?, trackColor: Color = dividerColor()) { Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, maxLines = 1, style = cardSubtitleTextStyle())
        // The weight gives the value the rest of the row, so a long value is ellipsized and the
        // title keeps its width.
        if (visualValue != null) { Subtitle(text = visualValue, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.End) }
    }
    TLTLinearProgressIndicator(progress = value, trackColor = trackColor, )
} }
