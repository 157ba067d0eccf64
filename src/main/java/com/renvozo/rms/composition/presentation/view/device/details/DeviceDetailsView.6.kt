package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicedetails.DeviceSystemInformationState
import com.renvozo.features.devicedetails.ProgressChart
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails

// Builds the device information section of the device details list:
// the heading row with its loading indicator, the uptime row, and the
// resource and temperature charts.
internal fun LazyListScope.deviceInformation(
    deviceSystemInformationState: DeviceSystemInformationState,
    temperature: DeviceDetails.Temperature?,
    temperature2: DeviceDetails.Temperature?,
    uptime: String,
) {
    // Only a Content state that is refreshing shows the heading spinner; Loading has no data yet,
    // so the placeholder charts show progress instead.
    val refreshing = deviceSystemInformationState is DeviceSystemInformationState.Content &&
            deviceSystemInformationState.refreshing

    detailsItem {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The non-filling weight lets the title shrink on narrow screens instead of pushing
            // the spinner out, while the spinner still sits right after the text rather than at
            // the far edge.
            LeadingText(
                Modifier.weight(1f, false),
                "Device information",
                true,
            )

            if (refreshing) {
                TLTCircularProgressIndicator(
                    size = 20.dp
                )
            }
        }

        // The spacer sits in the heading item so the gap scrolls with the heading.
        Spacer(modifier = Modifier.height(16.dp))
    }

    detailsItem {
        ItemRow(
            contentPadding = PaddingValues(bottom = 16.dp),
        ) {
            UptimeItem(uptime = uptime)
        }
    }

    detailsItem {
        // Centering the FlowRow in a full-width box keeps the wrapped chart group in the middle of
        // the screen rather than at the start.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Placeholders use the same three chart titles, so the row keeps the same slots
                // while data loads and when it arrives.
                if (deviceSystemInformationState is DeviceSystemInformationState.Content) {
                    val charts = deviceSystemInformationState.data.charts

                    // Each chart is scaled against its own maxValue, and values are converted to
                    // Float for the chart API.
                    AnimatedProgressChart(
                        title = charts.cpu.type.visualName,
                        actualValue = charts.cpu.value.toFloat(),
                        suffix = charts.cpu.visual,
                        maximumValue = charts.cpu.maxValue.toFloat(),
                    )

                    AnimatedProgressChart(
                        title = charts.ram.type.visualName,
                        actualValue = charts.ram.value.toFloat(),
                        suffix = charts.ram.visual,
                        maximumValue = charts.ram.maxValue.toFloat(),
                    )

                    AnimatedProgressChart(
                        title = charts.flash.type.visualName,
                        actualValue = charts.flash.value.toFloat(),
                        suffix = charts.flash.visual,
                        maximumValue = charts.flash.maxValue.toFloat(),
                    )
                } else {
                    // No chart data yet: show placeholders, animated only while loading
                    val isLoading = deviceSystemInformationState is DeviceSystemInformationState.Loading

                    PlaceholderProgressChart(
                        title = ProgressChart.Type.CPU.visualName,
                        isLoading = isLoading,
                    )

                    PlaceholderProgressChart(
                        title = ProgressChart.Type.RAM.visualName,
                        isLoading = isLoading,
                    )

                    PlaceholderProgressChart(
                        title = ProgressChart.Type.FLASH.visualName,
                        isLoading = isLoading,
                    )
                }

                // Temperature charts follow the system charts in every state; a null reading
                // leaves its chart out instead of showing an empty one.
                temperature?.let { temperature ->
                    AnimatedProgressChart(
                        title = "Temperature",
                        actualValue = temperature.value.toFloat(),
                        suffix = temperature.visualValue,
                        maximumValue = temperature.maxValue.toFloat(),
                    )
                }

                temperature2?.let { temperature ->
                    AnimatedProgressChart(
                        title = "Temperature (Secondary)",
                        actualValue = temperature.value.toFloat(),
                        suffix = temperature.visualValue,
                        maximumValue = temperature.maxValue.toFloat(),
                    )
                }
            }
        }
    }
}
