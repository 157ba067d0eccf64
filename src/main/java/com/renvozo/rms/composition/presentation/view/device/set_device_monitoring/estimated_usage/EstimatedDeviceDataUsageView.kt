/*
 * Renders an estimated data-usage screen as a scrollable column: an optional card listing what can
 * make usage vary, then one collapsible card for download and one for upload.
 * EstimatedDeviceDataUsageView maps each entry of usage.parameters into a per-direction UsageParam
 * list and passes it, with the matching total, to UsageCard. Each UsageCard keeps its own expanded
 * flag, so the two cards open and close independently. Expanding a card shows each parameter's
 * formatted byte amount and a bar for its share of that card's total. A preview builds sample data
 * from two monitoring parameters inside the app theme.
 */
package com.renvozo.rms.composition.presentation.view.device.set_device_monitoring.estimated_usage

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.features.setdevicemonitoring.EstimatedDeviceDataUsage
import com.renvozo.features.setdevicemonitoring.MonitoringParam
import com.renvozo.rms.compose.components.cards.TLTCard
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.composition.compose.common.TLTLinearProgressIndicator
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.cardTitleTextStyle
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.utils.Bytes

@Composable
fun EstimatedDeviceDataUsageView(usage: EstimatedDeviceDataUsage) {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // When usage.variety is empty the whole explanation card is skipped, so the column then
        // starts directly with the Download card.
        if (usage.variety.isNotEmpty()) {
            TLTCard {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                ) {
                    Subtitle("Usage may vary depending on")
                    Spacer(Modifier.height(4.dp))
                    // The 16dp start padding indents the bullets under the heading; each variety
                    // entry becomes its own Subtitle line prefixed with a bullet.
                    Column(modifier = Modifier.padding(start = 16.dp)) {
                        usage.variety.forEach { text ->
                            Subtitle("• $text")
                        }
                    }
                }
            }
        }

        // The same parameter list is mapped twice, once taking download and once taking upload, so
        // both cards list rows in the same order as usage.parameters.
        UsageCard(title = "Download", params = usage.parameters.map {
            UsageParam(title = it.title, value = it.download)
        }, total = usage.totalDownload)

        UsageCard(title = "Upload", params = usage.parameters.map {
            UsageParam(title = it.title, value = it.upload)
        }, total = usage.totalUpload)
    }
}

/**
 * Pairs a row label with the byte amount for one direction only, so UsageCard can render download
 * and upload without knowing which one it shows.
 */
private data class UsageParam(val title: String, val value: Bytes)

@Composable
private fun UsageCard(title: String, params: List<UsageParam>, total: Bytes) {
    /**
     * Plain remember keeps the flag only while this card stays in composition; every card starts
     * collapsed.
     */
    var expanded by remember { mutableStateOf(false) }
    /**
     * The rotation animates between 0 and -180 degrees, flipping the down arrow to point up while
     * the card is expanded.
     */
    val rotation by animateFloatAsState(
        targetValue = if (expanded) -180f else 0f,
        label = "animation_icon_rotation",
    )
    /**
     * With no params, null is passed instead of a toggle, so this code never sets expanded to true
     * and the divider and rows never appear.
     */
    TLTCard(onClick = if (params.isEmpty()) null else {
        {
            expanded = !expanded
        }
    }) {
        // animateContentSize smooths the height change when the parameter rows are added or
        // removed on toggle.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow is drawn only when there are rows to reveal, matching the onClick rule
                // above, so an empty card shows no expand hint.
                if (params.isNotEmpty()) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = null,
                        modifier = Modifier.rotate(rotation),
                    )
                }
                Text(
                    text = title,
                    maxLines = 1,
                    style = cardTitleTextStyle(),
                )
                // The weighted spacer takes all leftover width, pushing the formatted total to the
                // right edge of the header row.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = total.formatted(),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            // Rows are composed only while expanded; collapsing removes them, and
            // animateContentSize shrinks the card.
            if (expanded) {
                TLTDivider()
                params.forEach { param ->
                    Column {
                        // Top alignment keeps the label and its value on the same baseline row,
                        // with the spacer pushing the value to the right.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both texts are limited to one line and ellipsized, so a long
                            // parameter title cannot wrap and push the value out of the row.
                            Text(
                                text = param.title,
                                style = cardSubtitleTextStyle().copy(fontWeight = FontWeight.Normal),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(modifier = Modifier.weight(1f))
                            Text(
                                text = param.value.formatted(),
                                overflow = TextOverflow.Ellipsis,
                                style = cardSubtitleTextStyle(),
                                maxLines = 1,
                            )
                        }
                        // The spacer separates the label row from the share bar below it; the
                        // ratio is computed on the raw values and converted to Float only after
                        // the division.
                        Spacer(modifier = Modifier.height(8.dp))
                        // Share of the total taken by this parameter
                        TLTLinearProgressIndicator(
                            value = (param.value.value / total.value).toFloat(),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders on a light grey background so the white-style cards stand out in the preview.
 */
@Preview(showBackground = true, backgroundColor = 0xFFECECEC)
@Composable
private fun EstimatedDeviceDataUsagePreview() {
    RenvozoThemeWrapper {
        // Builds the view from two sample monitoring parameters, each with its own per-packet
        // download and upload sizes and a days period, wrapped in the app theme.
        EstimatedDeviceDataUsageView(
            usage = EstimatedDeviceDataUsage(
                params = listOf(
                    MonitoringParam(
                        key = "keep_alive",
                        title = "Keep Alive / heartbeat packets",
                        explanation = "",
                        usageVariety = listOf("Deep packet inspection scriptings"),
                        periods = listOf(MonitoringParam.Period.DAYS),
                        _initiallySelected = MonitoringParam.Period.DAYS,
                        _enabled = true,
                        initialValue = 30,
                        downloadPerPacket = 820,
                        uploadPerPacket = 820,
                    ),
                    MonitoringParam(
                        key = "realtime_data",
                        title = "Realtime data",
                        explanation = "",
                        periods = listOf(MonitoringParam.Period.DAYS),
                        _initiallySelected = MonitoringParam.Period.DAYS,
                        _enabled = true,
                        initialValue = 30,
                        downloadPerPacket = 920,
                        uploadPerPacket = 920,
                    ),
                ),
            )
        )
    }
}
