/*
 * Renders the device details screen in Compose from a view model's state flows, animating between
 * a loading indicator, a refreshable lazy list and an error view with retry. The list is built by
 * LazyListScope extension functions, each adding rows through detailsItem, so every row is a
 * separate lazy item with 16dp side padding. One system information state drives both the device
 * information charts and the ethernet port cards. When that state is not Content, they fall back
 * to placeholders or shimmers. Tag chips are packed by a custom SubcomposeLayout that collapses
 * them to two rows behind a toggle.
 */
package com.renvozo.rms.composition.presentation.view.device.details

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renvozo.features.devicedetails.DeviceDetailsViewModel
import com.renvozo.features.devicedetails.DeviceDetailsViewState
import com.renvozo.features.devicedetails.DeviceFeatureAction
import com.renvozo.features.devicedetails.DeviceSystemInformation
import com.renvozo.features.devicedetails.DeviceSystemInformationState
import com.renvozo.features.devicedetails.ProgressChart
import com.renvozo.rms.compose.components.chip.TLTChip
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.elements.dividerColor
import com.renvozo.rms.compose.components.loading.TLTCircularProgressIndicator
import com.renvozo.rms.compose.components.tab.unselectedTabItemColor
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.components.views.ErrorView
import com.renvozo.rms.compose.theme.TLTColor
import com.renvozo.rms.compose.theme.TLTTypoScale
import com.renvozo.rms.compose.theme.black600
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.common.ITEM_ROW_VERTICAL_SPACING
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.device.EthernetPort
import com.renvozo.rms.composition.compose.device.SIMCardWithSlotNumber
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.RMSText
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.view.LoadingIndicatorView
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.features.common.domain.model.device.DeviceDetails
import com.renvozo.rms.features.common.domain.model.device.DeviceStatus
import com.renvozo.rms.features.common.domain.model.device.DeviceWarnings
import java.util.Locale

/**
 * Maps each sealed view state to a plain enum constant, so the animation below is keyed only on
 * which kind of state is shown. A new Content with different data maps to the same CONTENT value
 * and does not start another transition.
 */
fun DeviceDetailsViewState.toEnum(): DeviceDetailsViewStateEnum {
    return when (this) {
        is DeviceDetailsViewState.Loading -> DeviceDetailsViewStateEnum.LOADING
        is DeviceDetailsViewState.Content -> DeviceDetailsViewStateEnum.CONTENT
        is DeviceDetailsViewState.Error -> DeviceDetailsViewStateEnum.ERROR
    }
}

/**
 * Display titles shared by the live charts and their placeholders, so both show the same label for
 * each chart type.
 */
val ProgressChart.Type.visualName: String
    get() = when (this) {
        ProgressChart.Type.CPU -> "CPU usage"
        ProgressChart.Type.RAM -> "RAM usage"
        ProgressChart.Type.FLASH -> "Flash usage"
    }

@Composable
fun DeviceDetailsView(
    model: DeviceDetailsViewModel
) {
    // Collected here so any change recomposes the view; viewState picks the branch, and the other
    // two feed the content list.
    val viewState by model.viewState.collectAsState()
    val deviceSystemInformationState by model.deviceSystemInformationState.collectAsState()
    val topActions by model.topActions.collectAsState()

    // The content lambda branches on the animated enum but reads the latest viewState. During a
    // transition the outgoing branch can see a state of another kind, and the is and as? checks
    // make it draw nothing instead of failing a cast. For example, while LOADING animates out
    // after Content arrives, the LOADING slot finds a Content state and stays empty.
    AnimatedContent(
        targetState = viewState.toEnum(),
        label = "animation_device_details_view_state"
    ) { state ->
        when(state) {
            DeviceDetailsViewStateEnum.LOADING -> {
                if (viewState is DeviceDetailsViewState.Loading) {
                    LoadingIndicatorView()
                }
            }
            DeviceDetailsViewStateEnum.CONTENT -> {
                (viewState as? DeviceDetailsViewState.Content)?.let {
                    // These two flows are collected only while the content branch is composed, so
                    // they are not observed during loading or error.
                    val isRefreshing by model.isRefreshing.collectAsState()
                    val actionsEnabled by model.actionsEnabled.collectAsState()

                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        // A new ContentDelegateImpl wrapping the model is created each time this
                        // branch recomposes and is handed down as the delegate for every callback
                        // in the list.
                        Content(
                            details = it.data,
                            list = topActions,
                            state = deviceSystemInformationState,
                            isRefreshing = isRefreshing,
                            actionsEnabled = actionsEnabled,
                            delegate = ContentDelegateImpl(model)
                        )
                    }
                }
            }
            DeviceDetailsViewStateEnum.ERROR -> {
                (viewState as? DeviceDetailsViewState.Error)?.let {
                    // The title comes from the Error state, and retry goes straight to the view
                    // model's onRetry.
                    ErrorView(
                        title = it.title,
                        contentPadding = PaddingValues(16.dp),
                        onRetry = model::onRetry
                    )
                }
            }
        }
    }
}

/**
 * Hosts the pull-to-refresh wrapper around the lazy list, which gets 8dp top and 16dp bottom
 * content padding.
 */
@Composable
private fun Content(
    details: DeviceDetails,
    list: List<DeviceFeatureAction>,
    state: DeviceSystemInformationState,
    isRefreshing: Boolean,
    actionsEnabled: Boolean,
    delegate: ContentDelegate
) {
    // The refresh flag is passed as a lambda that RefreshableView reads when it needs it; pulling
    // calls the delegate's onRefresh.
    RefreshableView(
        isRefreshing = { isRefreshing },
        onRefresh = delegate::onRefresh,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(
                top = 8.dp,
                bottom = 16.dp
            ),
        ) {
            // DeviceDetailsLazyContent is built from the screen data and then invoked with this
            // LazyListScope, which is how its items are added to the list.
            DeviceDetailsLazyContent(
                deviceDetails = details,
                delegate = delegate,
                topActions = list,
                actionsEnabled = actionsEnabled,
                deviceSystemInformationState = state
            )(this)
        }
    }
}

// Adds a lazy list item that lays out its content in a horizontally padded column.
internal fun LazyListScope.detailsItem(content: @Composable () -> Unit) =
    item {
        // Every section row passes through here, so changing this padding or alignment changes all
        // of them at once.
        Column(
            Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) { content() }
    }

// Adds the device card as a details item, rendering its contents in white.
internal fun LazyListScope.deviceCardView(
    name: String,
    onEditName: () -> Unit,
    model: String,
    facelift: Boolean,
    status: DeviceStatus,
    warnings: DeviceWarnings?,
    onExplainWarnings: () -> Unit,
    actions: List<DeviceFeatureAction>,
) = detailsItem {
    // The density and a remembered integer state are created in this item's composition and handed
    // to deviceCardViewContent with the card data. Remembering the state here keeps its value
    // across recompositions of the item.
    val dp = LocalDensity.current
    val availableOffset = remember { mutableIntStateOf(0) }
    // Makes white the default content color for anything the card content draws without its own
    // color.
    CompositionLocalProvider(LocalContentColor provides Color.White) {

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

// Adds the general information rows of the device details list, in order.
// The management service and monitored parameters rows are drawn inline.
internal fun LazyListScope.generalInfo(
    description: String,
    onEditDescription: () -> Unit,
    serial: String,
    model: String,
    mac: String,
    hasMobile: Boolean,
    imei: String,
    imeiSecondary: String,
    firmware: String,
    authCode: String?,
    managementServiceActive: Boolean,
    managementServiceEnabled: Boolean,
    onManagementServiceClick: () -> Unit,
    monitoredParams: List<DeviceDetails.MonitoringParam>,
    onParamsClick: () -> Unit,
) {
    // The authorization code row is added only when a code is present, and its divider sits below
    // it. Every later row except the description draws its divider above itself, so each
    // neighbouring pair of rows is separated by one line.
    authCode?.let { code ->
        detailsItem {
            ItemRow(padding = PaddingValues(vertical = 8.dp)) {
                LeadingText(value = "Authorization code")
                Text(text = code)
            }
            TLTDivider()
        }
    }

    detailsItem {
        ItemRow(padding = PaddingValues(vertical = 8.dp)) {
            // GeneralInfoDescriptionRow is built from the text and edit callback, then invoked
            // inside the ItemRow scope through with; the rows below follow the same pattern.
            with(GeneralInfoDescriptionRow(description, onEditDescription)) { invoke() }
        }
    }

    detailsItem {
        TLTDivider()
        ItemRow(padding = PaddingValues(vertical = 8.dp)) {
            with(GeneralInfoSerialRow(serial)) { invoke() }
        }
    }

    detailsItem {
        TLTDivider()
        ItemRow(padding = PaddingValues(vertical = 8.dp)) {
            with(GeneralInfoMacRow(mac)) { invoke() }
        }
    }

    // The primary IMEI row is added only when the device reports mobile support.
    if (hasMobile) {
        detailsItem {
            TLTDivider()
            ItemRow(padding = PaddingValues(vertical = 8.dp)) {
                with(GeneralInfoImeiRow(imei)) { invoke() }
            }
        }
    }

    // Only this model has a second modem
    if (model.lowercase(Locale.ROOT) == "rutx12") {
        detailsItem {
            TLTDivider()
            ItemRow(padding = PaddingValues(vertical = 8.dp)) {
                with(GeneralInfoImeiSecondaryRow(imeiSecondary)) { invoke() }
            }
        }
    }

    // Firmware uses the shared ITEM_ROW_VERTICAL_SPACING instead of the fixed 8dp used by its
    // neighbours.
    detailsItem {
        TLTDivider()
        ItemRow(padding = PaddingValues(vertical = ITEM_ROW_VERTICAL_SPACING)) {
            LeadingText(value = "Firmware")
            Text(text = firmware)
        }
    }

    detailsItem {
        TLTDivider()
        // When the management service is not enabled, the row ignores clicks and is drawn at 60%
        // opacity. The capsule still shows Active or Inactive from the separate active flag.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = managementServiceEnabled) { onManagementServiceClick() }
                .alpha(if (managementServiceEnabled) 1.0f else 0.6f)
                .padding(PaddingValues(vertical = 8.dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeadingText(value = "Management service")
            Capsule(
                if (managementServiceActive) "Active" else "Inactive",
                if (managementServiceActive) lightGreen else black600
            )
        }
    }

    detailsItem {
        TLTDivider()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onParamsClick() }
                .padding(PaddingValues(vertical = 8.dp)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeadingText(value = "Parameter monitoring")
            // The capsule is green when at least one parameter is enabled and red otherwise. That
            // includes an empty list, whose title reads 0 / 0.
            Capsule(
                monitoredParams.getParametersMonitoringTitle(),
                if (monitoredParams.any { it.enabled }) lightGreen else lightRed
            )
        }
    }
}

// Formats as "<enabled count> / <total count>".
private fun List<DeviceDetails.MonitoringParam>.getParametersMonitoringTitle(): String {
    // For example, three parameters with two enabled give 2 / 3.
    return buildString {
        append(this@getParametersMonitoringTitle.count { it.enabled })
        append(" / ")
        append(size)
    }
}

/**
 * Adds the tags section: a heading with a Manage button, followed by the tag chips, or a dash when
 * there are no tags.
 */
internal fun LazyListScope.tags(
    list: List<DeviceDetails.Tag>,
    onManage: () -> Unit,
) {
    detailsItem {
        // animateContentSize animates the height change when the chips expand or collapse, or when
        // the list switches between empty and filled.
        Column(
            modifier = Modifier.animateContentSize(),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                LeadingText(Modifier.weight(1f), "Tags", true)
                RMSTextButton(text = "Manage", onClick = onManage)
            }

            // TagsFlowRow reads the first chip's height, so it is called only with a non-empty
            // list.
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

/**
 * Draws a single-line status pill with white text on the given background; long titles are cut
 * with an ellipsis.
 */
@Composable
private fun Capsule(title: String, backgroundColor: Color) {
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

// Lays out device tags in wrapping rows, limited to two rows until expanded via a show more / show less toggle.
@Composable
private fun TagsFlowRow(tagsList: List<DeviceDetails.Tag>) {
    // holding values of remembered data using (rememberSaveable) to avoid resetting state on recompositions and orientation changes
    val moreItemsCount = rememberSaveable(tagsList) { mutableIntStateOf(0) }
    // All three values are keyed on tagsList, so a different list starts collapsed with the toggle
    // hidden until measurement sets it again. showMore records that the chips did not fit in two
    // rows, and expanded records the user's choice.
    val showMore = rememberSaveable(tagsList) { mutableStateOf(false) }
    val expanded = rememberSaveable(tagsList) { mutableStateOf(false) }

    // converting dp to px because horizontalArrangement and verticalArrangement are integers in Layout modules.
    val density = LocalDensity.current
    // Converted again on each composition from the current density; for example, at density 3
    // these give 24 px and 36 px.
    val horizontalArrangement = density.run { 8.dp.roundToPx() }
    val verticalArrangement = density.run { 12.dp.roundToPx() }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        SubcomposeLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
        ) { constraints ->
            val constraintWidth = constraints.maxWidth

            // Minimums are cleared so each chip takes its natural width, still capped at the
            // available width.
            val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
            // Every chip is composed and measured on each pass, including those that end up
            // hidden, because their widths decide where the rows break.
            val subcompose = subcompose("tags") {
                tagsList.forEach { tag ->
                    TLTChip(containerColor = unselectedTabItemColor) {
                        RMSText(
                            modifier = Modifier.align(alignment = Alignment.CenterVertically),
                            text = tag.name,
                            color = TLTColor.text.primary,
                            size = TLTTypoScale.LabelMediumYorkSansBold.size,
                            style = TLTTypoScale.LabelMediumYorkSansBold.style
                        )
                    }
                }
            }

            val placeables = subcompose.map {
                it.measure(looseConstraints)
            }

            // All rows use the first chip's height, both for row spacing and for the total height.
            val chipHeight = placeables.first().height
            val rows = mutableListOf(mutableListOf<Placeable>())
            var currentWidth = 0
            var currentRow = 0

            for (i in placeables.indices) {
                val placeable = placeables[i]
                // The first chip of a row gets no leading gap; each later chip adds
                // horizontalArrangement.
                val colSpacing = if (rows[currentRow].isEmpty()) 0 else horizontalArrangement

                // With 300 px available, 120 px chips and a 24 px gap, the first two chips fit
                // (120 + 24 + 120 = 264). The third would need 408, so it starts a new row.
                if (placeable.width + colSpacing + currentWidth > constraintWidth) {
                    // Reaching this with two rows already present means a third row is needed.
                    // Unless the user has expanded after the toggle appeared, the loop stops, sets
                    // showMore and stores how many chips were left out. For example, 10 chips
                    // stopping at index 6 give Show more (4). Writing these states during
                    // measurement is what makes the button below appear on the next composition.
                    if (rows.size >= 2) {
                        if (!showMore.value || !expanded.value) {
                            showMore.value = true
                            moreItemsCount.intValue = placeables.size - i
                            break
                        }
                    }
                    rows.add(mutableListOf())
                    rows[++currentRow].add(placeable)
                    currentWidth = placeable.width + colSpacing
                } else {
                    rows[currentRow].add(placeable)
                    currentWidth += placeable.width + colSpacing
                }
            }

            // Two rows of 32 px chips with a 36 px gap need 2 × 32 + 36 = 100 px.
            val rowsHeight = rows.size * chipHeight
            val verticalSpacing = verticalArrangement * (rows.size - 1)
            val requiredHeight = rowsHeight + verticalSpacing

            // Only chips collected into rows are placed, so those skipped by the break are
            // measured but never drawn. Each placed chip advances x by its width plus the same gap
            // used while packing.
            layout(constraintWidth, requiredHeight) {
                var yPos = 0
                for (row in rows) {
                    var xPos = 0
                    for (child in row) {
                        child.place(x = xPos, y = yPos)
                        xPos += (child.width + horizontalArrangement)
                    }
                    yPos += chipHeight + verticalArrangement
                }
            }
        }

        // The toggle stays visible once showMore is set, so after expanding the user can collapse
        // back to two rows. Its label shows the hidden count only while collapsed.
        if (showMore.value) {
            Spacer(modifier = Modifier.height(16.dp))
            RMSTextButton(
                text = if (expanded.value) {
                    "Show less"
                } else {
                    "Show more (${moreItemsCount.intValue})"
                }
            ) {
                expanded.value = !expanded.value
            }
        }
    }
}

// Builds the device information section of the device details list:
// the heading row with its loading indicator, the uptime row, and the
// resource and temperature charts.
internal fun LazyListScope.deviceInformation(
    deviceSystemInformationState: DeviceSystemInformationState,
    temperature: DeviceDetails.Temperature?,
    temperature2: DeviceDetails.Temperature?,
    uptime: String,
) {
    // The heading spinner appears only for a Content state whose refreshing flag is set; Loading,
    // Error and Idle show no spinner here.
    val refreshing = deviceSystemInformationState is DeviceSystemInformationState.Content &&
            deviceSystemInformationState.refreshing

    detailsItem {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A weight without fill lets the heading shrink to leave room for the spinner instead
            // of stretching across the row.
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

        Spacer(modifier = Modifier.height(16.dp))
    }

    detailsItem {
        ItemRow(
            padding = PaddingValues(bottom = 16.dp),
        ) {
            UptimeItem(uptime = uptime)
        }
    }

    detailsItem {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Charts wrap onto new lines when the width runs out, and the surrounding Box centres
            // the flow row.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (deviceSystemInformationState is DeviceSystemInformationState.Content) {
                    // Each live chart gets its value and maximum as floats, plus a separate visual
                    // value for display.
                    val charts = deviceSystemInformationState.data.charts

                    AnimatedProgressChart(
                        title = charts.cpu.type.visualName,
                        value = charts.cpu.value.toFloat(),
                        visualValue = charts.cpu.visual,
                        maxValue = charts.cpu.maxValue.toFloat(),
                    )

                    AnimatedProgressChart(
                        title = charts.ram.type.visualName,
                        value = charts.ram.value.toFloat(),
                        visualValue = charts.ram.visual,
                        maxValue = charts.ram.maxValue.toFloat(),
                    )

                    AnimatedProgressChart(
                        title = charts.flash.type.visualName,
                        value = charts.flash.value.toFloat(),
                        visualValue = charts.flash.visual,
                        maxValue = charts.flash.maxValue.toFloat(),
                    )
                } else {
                    // No chart data yet: show placeholders, animated only while loading
                    val isLoading = deviceSystemInformationState is DeviceSystemInformationState.Loading

                    PlaceholderProgressChart(
                        title = ProgressChart.Type.CPU.visualName,
                        shimmer = isLoading,
                    )

                    PlaceholderProgressChart(
                        title = ProgressChart.Type.RAM.visualName,
                        shimmer = isLoading,
                    )

                    PlaceholderProgressChart(
                        title = ProgressChart.Type.FLASH.visualName,
                        shimmer = isLoading,
                    )
                }

                // The temperature charts are added after the resource charts whenever their data
                // is present, whatever the system information state.
                temperature?.let { temperature ->
                    AnimatedProgressChart(
                        title = "Temperature",
                        value = temperature.value.toFloat(),
                        visualValue = temperature.visualValue,
                        maxValue = temperature.maxValue.toFloat(),
                    )
                }

                temperature2?.let { temperature ->
                    AnimatedProgressChart(
                        title = "Temperature (Secondary)",
                        value = temperature.value.toFloat(),
                        visualValue = temperature.visualValue,
                        maxValue = temperature.maxValue.toFloat(),
                    )
                }
            }
        }
    }
}

@Composable
private fun SIMCard(
    active: Boolean,
    slot: Int,
    onClick: () -> Unit,
) {
    // Active slots get a green tint at 10% opacity. Inactive slots use the grey at full opacity in
    // a light theme and at 10% in a dark theme.
    val alpha = if (active) {
        0.1f
    } else {
        if (isSystemInDarkTheme()) {
            0.1f
        } else {
            1.0f
        }
    }
    
    // Inactive slots use a light grey background
    val color = if (active) {
        lightGreen
    } else {
        Color(0xFFF6F6F6)
    }

    // Only active cards respond to clicks; the card face itself is drawn by SIMCardWithSlotNumber.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(6.dp))
            .background(color.copy(alpha = alpha))
            .clickable(
                enabled = active,
                onClick = onClick
            )
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        SIMCardWithSlotNumber(
            active = active,
            slot = slot,
        )
    }
}

internal fun LazyListScope.ethernetPorts(
    deviceSystemInformationState: DeviceSystemInformationState,
    onEthernetPortDetails: (DeviceSystemInformation.Port.Active) -> Unit,
) {
    // Only a refreshing Content state turns on the title's indicator; a Loading state passes false
    // and shows shimmer cards instead.
    val isLoading = (deviceSystemInformationState as? DeviceSystemInformationState.Content)?.refreshing ?: false

    // The title item is wrapped in a lambda so both branches below can add it.
    val show: () -> Unit = {
        detailsItem {
            ethernetPortsTitle(
                isLoading = isLoading
            )
        }
    }

    // The title is added in every state except Content with no ports, so an empty result hides the
    // whole section, while Idle still shows the title with no cards.
    when (deviceSystemInformationState) {
        is DeviceSystemInformationState.Content -> {
            if (deviceSystemInformationState.data.ports.isNotEmpty()) {
                show()
            }
        }

        else -> {
            show()
        }
    }

    when (deviceSystemInformationState) {
        is DeviceSystemInformationState.Content -> {
            val ports = deviceSystemInformationState.data.ports

            // Only Active ports report full speed and forward clicks to onEthernetPortDetails;
            // other ports render as inactive and ignore the click.
            if (ports.isNotEmpty()) ethernetPortsFlowRowDetailsItem {
                ports.forEach { port ->
                    val active = port is DeviceSystemInformation.Port.Active

                    EthernetPortCard(
                        active = active,
                        isFullSpeed = (port as? DeviceSystemInformation.Port.Active)?.isFullSpeed ?: false,
                        title = port.name,
                        onDetails = {
                            if (port is DeviceSystemInformation.Port.Active) {
                                onEthernetPortDetails(port)
                            }
                        }
                    )
                }
            }
        }

        is DeviceSystemInformationState.Error -> ethernetPortsFlowRowDetailsItem {
            // On error, each expected port is listed by name as an inactive card with no details
            // callback.
            for (expectedPort in deviceSystemInformationState.expectedPorts) {
                EthernetPortCard(
                    active = false,
                    isFullSpeed = false,
                    title = expectedPort.name
                )
            }
        }

        is DeviceSystemInformationState.Loading -> ethernetPortsFlowRowDetailsItem {
            // While loading, each expected port gets a pulsing placeholder card with its name.
            for (expectedPort in deviceSystemInformationState.expectedPorts) {
                EthernetPortCardShimmer(
                    title = expectedPort.name
                )
            }
        }

        // Idle adds no port cards.
        DeviceSystemInformationState.Idle -> {}
    }
}

/**
 * Adds a Mobile status heading and a single non-wrapping row of SIM cards in list order; only
 * active SIMs pass their details to the callback.
 */
internal fun LazyListScope.mobileStatus(
    onSIMCardDetails: (DeviceDetails.SIM.Active) -> Unit,
    sims: List<DeviceDetails.SIM>,
) {
    detailsItem {
        KeyValueRow(
            text = "Mobile status",
        )
    }

    detailsItem {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            sims.forEach { sim ->
                SIMCard(
                    active = sim is DeviceDetails.SIM.Active,
                    slot = sim.slot,
                    onClick = {
                        if (sim is DeviceDetails.SIM.Active) {
                            onSIMCardDetails(sim)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Shared wrapper for the port cards: a full-width, start-aligned flow row with 8dp gaps in both
 * directions, added as one details item.
 */
@OptIn(ExperimentalLayoutApi::class)
private fun LazyListScope.ethernetPortsFlowRowDetailsItem(
    content: @Composable FlowRowScope.() -> Unit
) {
    detailsItem {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                content()
            }
        }
    }
}

/**
 * Placeholder port card with a fixed 70dp width and a border. The port icon and the title pulse
 * between low and full opacity, both driven by one infinite transition that reverses every 800 ms.
 */
@Composable
private fun EthernetPortCardShimmer(title: String) {
    val infiniteTransition = rememberInfiniteTransition(label = "transition_placeholder")
    // The port icon starts from 0.5 opacity in a dark theme and from 0.3 in a light one.
    val portAlpha = infiniteTransition.animateFloat(
        initialValue = if (isSystemInDarkTheme()) 0.5f else 0.3f, targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ), label = "animation_placeholder_port_alpha"
    )
    val textAlpha = infiniteTransition.animateFloat(
        initialValue = 0.1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ), label = "animation_placeholder_text_alpha"
    )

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
        EthernetPort(active = false, isFullSpeed = false, alpha = portAlpha.value)
        // The title fades between 10% and full opacity of the theme's onBackground color.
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
