package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

// Formats as "<enabled count> / <total count>".
private fun List<DeviceDetails.MonitoringParam>.getParametersMonitoringTitle(): String {
    return buildString {
        // For example, 3 parameters with 2 enabled give "2 / 3", and an empty list gives "0 / 0".
        append(count { it.enabled })
        append(" / ")
        append(size)
    }
}

private fun LazyListScope.tags(
    list: List<DeviceDetails.Tag>,
    onManage: () -> Unit,
) {
    detailsItem {
        // animateContentSize smooths the height change when the list switches between empty and
        // non-empty.
        Column(
            modifier = Modifier.animateContentSize(),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) takes the free width, keeping the Manage button at the row's end.
                LeadingText(Modifier.weight(1f), "Tags", true)
                RMSTextButton(text = "Manage", onClick = onManage)
            }

            // An empty list shows a "-" placeholder with a smaller gap instead of an empty flow
            // row.
            if (list.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                TagsFlowRow(list)
            } else {
                Spacer(Modifier.height(8.dp))
                Subtitle("-")
            }
        }
    }
}

@Composable
private fun Capsule(title: String, backgroundColor: Color) {
    // Clip comes before background so the colour fills only the rounded shape, and padding comes
    // after it so the coloured area surrounds the text.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cardSubtitleTextStyle().copy(color = Color.White),
        )
    }
}
