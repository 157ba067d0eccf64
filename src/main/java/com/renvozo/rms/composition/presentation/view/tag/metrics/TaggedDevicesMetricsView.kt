/*
 * Shows a device-metrics screen with a parameter tab row, a read-only date-range field and a body
 * chosen by the view model's MetricState: a spinner, an error with retry, an empty message, or a
 * line chart. TaggedDevicesMetricsView collects three flows from the model, recomposes on each
 * emission, and sends tab taps, date-range clicks and retries back to it. For content,
 * MetricLineChart builds an MPAndroidChart LineChart with max, average and min data sets made by
 * MetricLineDataSet, and draws its own Compose legend with LegendItem. Chart x values are offsets
 * from the first timestamp, and the x-axis formatter adds that base back.
 */
package com.renvozo.rms.composition.presentation.view.tag.metrics

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.renvozo.features.taggeddevicesmetrics.MetricState
import com.renvozo.features.taggeddevicesmetrics.TaggedDevicesMetricsViewModel
import com.renvozo.features.taggeddevicesmetrics.TaggedDevicesMetricsViewModel.Parameter
import com.renvozo.features.taggeddevicesmetrics.chart.DataPoint
import com.renvozo.features.taggeddevicesmetrics.chart.MetricData
import com.renvozo.rms.compose.components.StatusCircle
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.tab.TLTLazyTabRow
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.R
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each collectAsState call subscribes to a model flow, so a new tab, date text or state redraws
 * the matching part of the screen.
 */
@Suppress("MagicNumber")
@Composable
fun TaggedDevicesMetricsView(model: TaggedDevicesMetricsViewModel) {
    val selectedParameterTab by model.selectedParameterTab.collectAsState()
    val dateRangeField by model.dateRangeField.collectAsState()
    val state by model.state.collectAsState()

    Column(modifier = Modifier.fillMaxSize().padding(bottom = 16.dp)) {
        // Titles are mapped from model.tabs in the same order, so a tapped index maps back to the
        // same Parameter; indexOf gives -1 if the selected tab is not in the list. The guard below
        // stops a tap on the current tab from reaching onSelectParameter again.
        TLTLazyTabRow(
            selectedIndex = model.tabs.indexOf(selectedParameterTab),
            items = model.tabs.map(::getTitle),
            contentPadding = PaddingValues(horizontal = 16.dp),
            onClick = { index: Int ->
                val tab: Parameter = model.tabs[index]
                if (selectedParameterTab != tab) {
                    model.onSelectParameter(tab)
                }
            },
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The field only shows the model's dateRangeField: onValueChange ignores input, and
            // picking a range goes through the click handler.
            LabeledTextField(
                value = dateRangeField,
                onValueChange = {},
                label = "Date range",
                onClick = model::onSelectDateRange,
                trailingIcon = {
                    Icon(imageVector = Icons.Default.DateRange, contentDescription = null)
                },
            )

            Spacer(modifier = Modifier.height(16.dp))

            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // The delegated state is copied into a local so each branch can smart-cast it to
                // its subtype and read data or message.
                when (val state: MetricState = state) {
                    is MetricState.Content -> MetricLineChart(state.data) { selectedParameterTab }
                    is MetricState.Error -> ErrorView(
                        title = state.message,
                        onRetry = model::onRetry, contentPadding = PaddingValues(0.dp),
                    )

                    is MetricState.Loading -> Loading()
                    is MetricState.Empty -> EmptyView(
                        message = state.message,
                        contentPadding = PaddingValues(0.dp),
                    )
                }
            }
        }
    }
}

/**
 * Fills the Box and centers the progress indicator in both directions.
 */
@Composable
private fun Loading() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TLTCircularProgressIndicator()
    }
}

@OptIn(ExperimentalLayoutApi::class)
@SuppressLint("SetTextI18n")
@Composable
private fun MetricLineChart(
    data: MetricData,
    parameter: () -> Parameter,
) {
    // The chart's axis text takes the current Compose content color, converted to ARGB where the
    // chart needs it.
    val textColor = LocalContentColor.current

    // The same three colors feed both the chart data sets and the Compose legend, so the two
    // always match.
    val maxColor = Color(0xFF9ACAFD)
    val avgColor = Color(0xFF0E75FB)
    val minColor = Color(0xFF064A9A)

    Column {
        // Changing the key drops and recreates the AndroidView, so when the dark theme toggles,
        // the factory runs again with the new textColor.
        key(isSystemInDarkTheme()) {
            AndroidView(
                factory = { context ->
                    LineChart(context).apply {
                        // All three lines use the same timestamps and attach the same DataPoint.
                        // Tapping any line therefore shows max, average and min together in the
                        // marker.
                        // X values are kept as seconds after the first timestamp, since a float
                        // cannot hold a full epoch second value exactly.
                        val timeBase = data.data.firstOrNull()?.timestamp?.timestamp?.toLong() ?: 0L
                        // For example, timestamps 1000000 and 1000060 give x values 0f and 60f.
                        // With no points, timeBase is 0 and all three data sets are empty. Each
                        // data set is mapped from the same list in the same order.
                        this.data = LineData(
                            MetricLineDataSet(
                                entries = data.data.map { point ->
                                    Entry((point.timestamp.timestamp.toLong() - timeBase).toFloat(), point.max.value.toFloat(), point)
                                },
                                label = "MAX",
                                color = maxColor,
                                textColor = textColor,
                            ),
                            MetricLineDataSet(
                                entries = data.data.map { point ->
                                    Entry((point.timestamp.timestamp.toLong() - timeBase).toFloat(), point.average.value.toFloat(), point)
                                },
                                label = "AVG",
                                color = avgColor,
                                textColor = textColor,
                            ),
                            MetricLineDataSet(
                                entries = data.data.map { point ->
                                    Entry((point.timestamp.timestamp.toLong() - timeBase).toFloat(), point.min.value.toFloat(), point)
                                },
                                label = "MIN",
                                color = minColor,
                                textColor = textColor,
                            ),
                        )

                        // Touch stays on so taps can highlight points and open the marker, while
                        // double-tap zoom and the built-in description are off.
                        description.isEnabled = false
                        isDoubleTapToZoomEnabled = false
                        setTouchEnabled(true)
                        // The marker is inflated from a layout, and its four TextViews are found
                        // once; requireViewById throws if the layout lacks an id.
                        marker = object : MarkerView(
                            context,
                            R.layout.tagged_devices_metric_marker,
                        ) {
                            private val date: TextView = requireViewById<TextView>(R.id.tvDate)
                            private val max: TextView = requireViewById<TextView>(R.id.tvMax)
                            private val avg: TextView = requireViewById<TextView>(R.id.tvAverage)
                            private val min: TextView = requireViewById<TextView>(R.id.tvMin)

                            // A null entry or non-DataPoint data returns before any text changes,
                            // so the marker keeps its previous content. Values go through
                            // data.onFormat, the same formatter used for the y-axis labels.
                            override fun refreshContent(e: Entry?, highlight: Highlight?) {
                                if (e == null) return
                                val point = e.data as? DataPoint ?: return

                                date.text = point.timestamp.formatted()
                                max.text = data.onFormat(point.max)
                                avg.text = data.onFormat(point.average)
                                min.text = data.onFormat(point.min)

                                // Super measures and lays out the marker with the new text, so it
                                // must run after the fields are set.
                                super.refreshContent(e, highlight)
                            }

                            // The marker is centered horizontally above the touched point: a
                            // 200×120 marker gets offset (-100, -120).
                            override fun getOffset(): MPPointF {
                                return MPPointF(-(width / 2).toFloat(), -height.toFloat())
                            }
                        }
                        // Only entries that carry a DataPoint are highlighted, which is what the
                        // marker needs to show its values.
                        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                            override fun onValueSelected(e: Entry?, h: Highlight?) {
                                if (e == null) return
                                if (e.data !is DataPoint) return
                                highlightValue(h)
                            }

                            override fun onNothingSelected() {}
                        })

                        // The chart's own legend is hidden because the FlowRow below draws one.
                        legend.isEnabled = false

                        xAxis.apply {
                            position = XAxis.XAxisPosition.BOTTOM
                            this.textColor = textColor.toArgb()
                            // Two labels are requested, which keeps the long date strings from
                            // crowding the axis.
                            labelCount = 2
                            valueFormatter = object : ValueFormatter() {
                                // X values are seconds after the first timestamp
                                override fun getFormattedValue(value: Float): String {
                                    // The first timestamp is added back and seconds are converted
                                    // to milliseconds for Date.
                                    val millis = (value.toLong() + timeBase) * 1000
                                    // For example, value 60f with timeBase 1000000 gives (60 +
                                    // 1000000) * 1000 milliseconds. toLong drops any fraction of a
                                    // second.
                                    val date = Date(millis)
                                    // A new formatter is built for each label in the device's
                                    // default locale.
                                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                                    return format.format(date)
                                }
                            }
                        }
                        axisLeft.apply {
                            this.textColor = textColor.toArgb()
                            labelCount = 5
                            // Y values are wrapped back into DataPoint.Value so axis labels use
                            // the same onFormat as the marker.
                            valueFormatter = object : ValueFormatter() {
                                override fun getFormattedValue(value: Float): String {
                                    return data.onFormat(DataPoint.Value(value.toDouble()))
                                }
                            }
                        }
                        // Only the left axis carries value labels.
                        axisRight.isEnabled = false
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
            )
        }

        // FlowRow wraps the three legend items onto more rows when the width is too small for
        // them.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            FlowRow(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                LegendItem("MAX", maxColor)
                LegendItem("AVG", avgColor)
                LegendItem("MIN", minColor)
            }
        }
    }
}

/**
 * Pairs a colored StatusCircle with its label to stand in for the chart's hidden legend.
 */
@Composable
private fun LegendItem(
    value: String,
    color: Color,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        StatusCircle(color = color)
        Text(text = value, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Wraps one series in a LineDataSet. Point values are not drawn as text, and the given color is
 * used for the line, its circles and its fill color.
 */
private fun MetricLineDataSet(
    entries: List<Entry>,
    label: String,
    color: Color,
    textColor: Color,
): LineDataSet {
    return LineDataSet(entries, label).apply {
        setDrawValues(false)
        valueTextColor = textColor.toArgb()

        fillColor = color.toArgb()
        setCircleColor(color.toArgb())
        setColor(color.toArgb())
    }
}

/**
 * The when has no else branch, so it must cover every Parameter, and adding one requires a title
 * here.
 */
private fun getTitle(parameter: TaggedDevicesMetricsViewModel.Parameter): String {
    return when (parameter) {
        TaggedDevicesMetricsViewModel.Parameter.TEMPERATURE -> "Temperature"
        TaggedDevicesMetricsViewModel.Parameter.SIGNAL_STRENGTH -> "Signal strength"
        TaggedDevicesMetricsViewModel.Parameter.SENT -> "Sent"
        TaggedDevicesMetricsViewModel.Parameter.RECEIVED -> "Received"
        TaggedDevicesMetricsViewModel.Parameter.ANALOG_INPUT -> "Analog input"
        TaggedDevicesMetricsViewModel.Parameter.SATELLITES -> "Satellites"
        TaggedDevicesMetricsViewModel.Parameter.SPEED -> "Speed"
    }
}
