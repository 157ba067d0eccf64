/*
 * Shows a hub's data usage as a read-only date-range field above an area that animates between
 * loading, empty, error and chart content, chosen from the view model's chart state. Data flows
 * one way, from the view model's collected flows into the composables. User actions go back as
 * view-model calls (refresh, retry, date-range selection) or through the onModeSelect callback.
 * The line chart is an MPAndroidChart view, built once per data and theme inside AndroidView, with
 * x values shifted to start at the first timestamp. The TOTAL/SESSION switch is a swipeable track
 * whose state is kept in step with the caller's chart type in both directions.
 */
package com.renvozo.rms.composition.presentation.view.hub.data_usage

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renvozo.features.vpnhubs.details.data_usage.ChartDataType
import com.renvozo.features.vpnhubs.details.data_usage.DataUsageViewModel
import com.renvozo.features.vpnhubs.details.data_usage.HubDataUsageCharts
import com.renvozo.features.vpnhubs.details.data_usage.chart.HubDataUsageChartData
import com.renvozo.rms.compose.components.modifier.clickableWithoutIndication
import com.renvozo.rms.compose.components.views.EmptyView
import com.renvozo.rms.compose.components.views.EmptyViewButton
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.composition.compose.text_field.LabeledTextField
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.R
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Reduces the sealed chart state to its kind. AnimatedContent compares target states by equality,
 * so it animates when the kind changes but not when new data of the same kind arrives.
 */
private fun HubDataUsageCharts.toEnum(): HubDataUsageChartsEnum {
    return when (this) {
        is HubDataUsageCharts.Data -> HubDataUsageChartsEnum.DATA
        is HubDataUsageCharts.Empty -> HubDataUsageChartsEnum.EMPTY
        is HubDataUsageCharts.Error -> HubDataUsageChartsEnum.ERROR
        is HubDataUsageCharts.Loading -> HubDataUsageChartsEnum.LOADING
    }
}

/**
 * Reads all its state from the view model and maps each chart state to the content for it.
 */
@Composable
fun HubDataUsageView(viewModel: DataUsageViewModel) {
    // Each flow is collected into Compose state, so every new emission recomposes this view.
    val dateRangeField by viewModel.dateRangeField.collectAsState()
    val dataUsageCharts by viewModel.dataUsageCharts.collectAsState()
    // This stays a State object rather than a delegated value and is handed to
    // HubDataUsageColumnContent, so the value is read there and not here.
    val chartDataType = viewModel.chartDataType.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
            // The field cannot be typed into, so onValueChange is left empty. A tap calls
            // onSelectDateRange, and the shown text changes only when dateRangeField emits.
            LabeledTextField(
                value = dateRangeField,
                label = "Date range",
                trailingIcon = {
                    Icon(painter = painterResource(id = R.drawable.ic_baseline_date_range_24), contentDescription = "calendar icon")
                },
                readOnly = true,
                onClick = viewModel::onSelectDateRange,
                onValueChange = {},
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The negative zIndex draws the switching content beneath the date-range box above it.
        AnimatedContent(
            targetState = dataUsageCharts.toEnum(),
            label = "animation_charts_view",
            modifier = Modifier.zIndex(-1f)
        ) {
            // it is the target kind, but dataUsageCharts is read fresh. An outgoing branch that is
            // still animating out may therefore already see a different kind. Each branch checks
            // or casts first and renders nothing rather than failing.
            when (it) {
                HubDataUsageChartsEnum.DATA -> {
                    val dataUsageChartsValue = dataUsageCharts as? HubDataUsageCharts.Data ?: return@AnimatedContent
                    // The refresh indicator is never reported as active from here, and a refresh
                    // request calls onRefresh. The content lambda invokes the result of
                    // HubDataUsageColumnContent straight away.
                    RefreshableView(
                        isRefreshing = { false }, onRefresh = viewModel::onRefresh,
                        scrollableContent = { HubDataUsageColumnContent(viewModel, chartDataType, dataUsageChartsValue)() },
                    )
                }

                HubDataUsageChartsEnum.LOADING -> {
                    // This is the same guard as in the other branches, but uses an is-check
                    // because no Loading field is read here.
                    if (dataUsageCharts !is HubDataUsageCharts.Loading) return@AnimatedContent
                    LoadingIndicatorView()
                }

                HubDataUsageChartsEnum.EMPTY -> {
                    val dataUsageChartsValue = dataUsageCharts as? HubDataUsageCharts.Empty ?: return@AnimatedContent
                    EmptyView(
                        message = dataUsageChartsValue.message,
                        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                        buttons = listOf(EmptyViewButton(text = "Refresh", onClick = viewModel::onRefresh)),
                    )
                }

                HubDataUsageChartsEnum.ERROR -> {
                    val dataUsageChartsValue = dataUsageCharts as? HubDataUsageCharts.Error ?: return@AnimatedContent
                    ErrorView(
                        title = dataUsageChartsValue.title,
                        contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                        onRetry = viewModel::onRetry,
                    )
                }
            }
        }
    }
}

/**
 * Draws a titled line chart, 300 dp high, of one usage series in lineColor, with dates on the x
 * axis and byte sizes on the y axis.
 */
@Composable
internal fun DataUsageGraph(
    modifier: Modifier = Modifier,
    lineColor: Color,
    title: String,
    data: HubDataUsageChartData,
) {
    Column(
        modifier = modifier,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Rebuild the chart when the system theme changes so its text colors follow the theme, and
        // when the data changes so it shows the new points
        key(isSystemInDarkTheme(), data) {
            // This is read inside key, so the color captured by the factory is the one current at
            // the rebuild, for example right after a dark-theme switch.
            val labelTextColor = LocalContentColor.current.toArgb()
            // factory runs only when this AndroidView enters composition, and no update block is
            // given. New data or colors therefore reach the chart only when the surrounding key
            // recreates it. For example, points at 1,700,000,000 s and 1,700,003,600 s become x 0
            // and x 3600. With no points, timeBase is 0 and the chart gets no entries.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp),
                factory = { context ->
                    val chart = LineChart(context)
                    // X values are kept as seconds after the first timestamp, since a float
                    // cannot hold a full epoch second value exactly.
                    val timeBase = data.points.firstOrNull()?.timestamp?.timestamp ?: 0L
                    val entries = data.points.map {
                        // x is the point's time after the first one and y its usage value. The
                        // source point itself is kept as the entry's data object.
                        Entry((it.timestamp.timestamp - timeBase).toFloat(), it.data.value.toFloat(), it)
                    }

                    val usageLineDataSet = LineDataSet(entries, "").apply {
                        setDrawValues(false)
                        valueTextColor = labelTextColor
                        fillColor = lineColor.toArgb()
                        setCircleColor(lineColor.toArgb())
                        color = lineColor.toArgb()
                    }


                    chart.data = LineData(usageLineDataSet)
                    chart.description.isEnabled = false
                    chart.legend.isEnabled = false
                    chart.isDoubleTapToZoomEnabled = false
                    chart.isTouchEnabled = true

                    // The marker shows the touched point's date and byte size.
                    chart.marker = DataUsageMarkerView(context, R.layout.hub_data_usage_marker).apply {
                        // The marker is given its chart, which MPAndroidChart's MarkerView uses to
                        // position itself within the chart bounds.
                        chartView = chart
                    }
                    chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                        // Highlights the touched entry, which makes the chart draw the marker at
                        // it.
                        override fun onValueSelected(e: Entry?, h: Highlight?) {
                            chart.highlightValue(h)
                        }

                        // A touch that hits no entry clears the highlight, and with it the marker.
                        override fun onNothingSelected() {
                            chart.highlightValue(null)
                        }
                    })

                    // X Axis
                    chart.xAxis.apply {
                        position = XAxis.XAxisPosition.BOTTOM
                        textColor = labelTextColor
                        // The axis aims for about two labels, each the date of its epoch seconds.
                        labelCount = 2
                        // The formatter gets the same timeBase that was subtracted from every x
                        // value.
                        valueFormatter = DateAxisFormatter(timeBase)
                    }
                    // Y Axis
                    chart.axisLeft.apply {
                        textColor = labelTextColor
                        // Asks for about five labels on the left axis.
                        labelCount = 5
                        // Y labels are byte sizes in binary units.
                        valueFormatter = BinaryBytesAxisFormatter()
                    }
                    chart.axisRight.apply {
                        // Only the left axis shows values, so the labels appear on one side only.
                        isEnabled = false
                    }

                    chart
                },
            )
        }
    }
}

/**
 * Creates the switch's SwipeableState and keeps it in step with type both ways. Changes to type
 * from outside animate the state. A settle on another value is reported through onValueChange.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun rememberSwipeableChartDataTypeState(
    type: ChartDataType,
    onValueChange: (ChartDataType) -> Unit,
): SwipeableState<ChartDataType> {
    // This is remembered without keys, so initialValue is the type at first composition only.
    // Later type changes reach the state through the LaunchedEffect below, and confirmStateChange
    // accepts every target.
    val state = remember {
        SwipeableState(
            initialValue = type,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = { true },
        )
    }
    // Flipped after each reported change only to restart the LaunchedEffect, which would otherwise
    // not re-run while type stays the same.
    val forceAnimationCheck = remember { mutableStateOf(false) }
    // Restarts whenever type or the flag changes, and the new launch cancels any animateTo still
    // running from the previous one. It then drives the state toward whatever type is at that
    // moment.
    LaunchedEffect(type, forceAnimationCheck.value) {
        if (type != state.currentValue) {
            state.animateTo(type)
        }
    }
    // Runs each time the settled value changes. Example: type is TOTAL and a swipe settles on
    // SESSION, so onValueChange(SESSION) is called and the flag flips, making the effect above
    // compare type with the state again. When the change came from type itself, the two already
    // match and nothing is reported.
    DisposableEffect(state.currentValue) {
        if (type != state.currentValue) {
            onValueChange(state.currentValue)
            forceAnimationCheck.value = !forceAnimationCheck.value
        }
        // There is nothing to release here, because DisposableEffect is used only to run code when
        // its key changes.
        onDispose { }
    }
    return state
}

/**
 * Two-segment TOTAL/SESSION switch in which a half-width thumb slides over a tinted track. It is
 * driven by swiping, by tapping a label or by toggling the track.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ChartDataTypeSelectionButton(
    modifier: Modifier = Modifier,
    type: ChartDataType,
    onModeSelect: (ChartDataType) -> Unit,
) {
    BoxWithConstraints(
        modifier = modifier,
    ) {
        val state = rememberSwipeableChartDataTypeState(type, onModeSelect)
        val scope = rememberCoroutineScope()
        // The width in pixels is needed because swipeable anchors and the thumb offset are
        // measured in pixels.
        val width = with(LocalDensity.current) { maxWidth.toPx() }
        // Example: maxWidth 200 dp at density 2 gives 400 px, so TOTAL sits at offset 0 and
        // SESSION at 200 px, where the 100 dp thumb covers the right half. With the 0.5 threshold,
        // a release settles on the other anchor once the thumb passes 100 px, unless its velocity
        // decides.
        val anchors = mapOf(
            0f to ChartDataType.TOTAL,
            width / 2f to ChartDataType.SESSION,
        )
        // True for SESSION and used as the toggle's checked value. A toggle calls onModeSelect
        // directly, and the thumb follows later through the type-driven LaunchedEffect.
        val isDay = type == ChartDataType.SESSION
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .clip(shape = MaterialTheme.shapes.medium)
        ) {
            // Toggleable and swipeable share this track, so a tap flips the mode and a drag moves
            // the thumb.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .toggleable(
                        value = isDay,
                        onValueChange = { onModeSelect(if (it) ChartDataType.SESSION else ChartDataType.TOTAL) },
                    )
                    .swipeable(
                        state = state,
                        anchors = anchors,
                        thresholds = { _, _ -> FractionalThreshold(0.5f) },
                        orientation = Orientation.Horizontal,
                    )
                    .clip(shape = MaterialTheme.shapes.medium)
                    .background(color = MaterialTheme.colorScheme.onBackground.copy(alpha = .1f))
            ) {
                // Thumb
                Box(
                    modifier = Modifier
                        .offset { IntOffset(x = state.offset.value.roundToInt(), y = 0) }
                        .width(this@BoxWithConstraints.maxWidth / 2)
                        .height(36.dp)
                        .padding(2.dp)
                        .clip(shape = MaterialTheme.shapes.medium)
                        .background(color = MaterialTheme.colorScheme.background),
                )
                // Drawn after the thumb so the labels stay on top. Each label takes half the
                // width, matching the two thumb positions.
                Row(
                    Modifier
                        .fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    // A tap on a label animates the swipeable state instead of calling
                    // onModeSelect. The change is reported once the state settles, through the
                    // DisposableEffect in rememberSwipeableChartDataTypeState.
                    Text(
                        text = "Total",
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication(
                                onClick = {
                                    scope.launch { state.animateTo(ChartDataType.TOTAL) }
                                }
                            ),
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // Works the same way as the Total label, but targets SESSION.
                    Text(
                        text = "Session",
                        modifier = Modifier
                            .weight(1f)
                            .clickableWithoutIndication(
                                onClick = {
                                    scope.launch { state.animateTo(ChartDataType.SESSION) }
                                }
                            ),
                        color = MaterialTheme.colorScheme.onBackground,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            }
        }
    }
}
