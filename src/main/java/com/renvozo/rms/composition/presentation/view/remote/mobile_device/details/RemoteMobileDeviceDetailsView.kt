/*
 * Renders a pull-to-refresh details screen for a remote mobile device as one lazy list: a
 * connection section, a device section, the recent access logs, and optionally a "View all
 * history" button. Each section is a LazyListScope extension that turns its state object into list
 * items, so the sections appear in the order they are called. The log section shows real tiles for
 * loaded logs, a message when there are none, and shimmering or static placeholder tiles while
 * loading or after an error. Each tile measures its invisible text and indicator with
 * onGloballyPositioned and sizes its placeholder bars from those heights.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionRecentAccessLogsState
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionState
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceState
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.theme.textFieldDarkModeColor
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.common.ITEM_ROW_VERTICAL_SPACING
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.compose.view.RefreshableView

@Composable
fun RemoteMobileDeviceDetailsView(
    connectionState: RemoteMobileDeviceConnectionState,
    deviceState: RemoteMobileDeviceState,
    recentLogsState: RemoteMobileDeviceConnectionRecentAccessLogsState,
    onViewAllLogs: () -> Unit,
    onLogDetails: (RemoteMobileDeviceAccessLog) -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit
) {
    // The refreshing flag is passed as a lambda that reads the current parameter, and onRefresh is
    // forwarded unchanged, so the caller owns the refresh state.
    RefreshableView(
        onRefresh = onRefresh,
        isRefreshing = { refreshing }
    ) {
        // animateContentSize animates the list's own size when it changes, for example when
        // placeholder tiles are swapped for real logs.
        LazyColumn(
            Modifier
                .fillMaxSize()
                .animateContentSize(),
            contentPadding = PaddingValues(top = 16.dp)
        ) {
            // The calls add items in sequence, so reordering these three lines reorders the screen
            // sections.
            ConnectionInfo(connectionState)
            MobileDeviceInfo(deviceState)
            AccessLogs(recentLogsState, onLogDetails)
            // As on the remote access details screen, "View all history" is offered only once logs
            // have loaded, including when the list is empty, and only while the full log list is
            // enabled.
            val hasLogs = recentLogsState is RemoteMobileDeviceConnectionRecentAccessLogsState.Content ||
                    recentLogsState is RemoteMobileDeviceConnectionRecentAccessLogsState.Empty
            if (FeatureFlags.REMOTE_MOBILE_DEVICE_ACCESS_LOGS && hasLogs) {
                // The divider and the button share one list item, so they always scroll together
                // below the last log row or the empty message.
                item {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    RMSTextButton(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = "View all history",
                        onClick = onViewAllLogs,
                    )
                }
            }
        }
    }
}

private fun LazyListScope.ConnectionInfo(state: RemoteMobileDeviceConnectionState) {
    // A state that is neither Loading nor Content, such as an error, gives loading = false and
    // content = null, and the row builders get to decide how to show that.
    val loading = state is RemoteMobileDeviceConnectionState.Loading
    val content = state as? RemoteMobileDeviceConnectionState.Content
    SpacedListItem {
        // Only the first row gets bottom spacing and only the last gets top spacing, so the
        // divider between them has equal space on both sides.
        ItemRow(
            padding = PaddingValues(bottom = ITEM_ROW_VERTICAL_SPACING)
        ) {
            // CompanyRowContent returns a row body, which is then invoked with this ItemRow's
            // receiver scope; ProtocolRowContent below is used the same way.
            CompanyRowContent(loading, content)(this)
        }
        TLTDivider()
        ItemRow(
            padding = PaddingValues(top = ITEM_ROW_VERTICAL_SPACING)
        ) {
            ProtocolRowContent(loading, content)(this)
        }
    }
}

/**
 * Builds the same layout as ConnectionInfo, but with three rows, loading flag and nullable content
 * taken from the device state.
 */
private fun LazyListScope.MobileDeviceInfo(state: RemoteMobileDeviceState) {
    val loading = state is RemoteMobileDeviceState.Loading
    val content = state as? RemoteMobileDeviceState.Content
    SpacedListItem {
        ItemRow(
            padding = PaddingValues(bottom = ITEM_ROW_VERTICAL_SPACING)
        ) {
            ManufacturerRowContent(loading, content)(this)
        }
        TLTDivider()
        // The middle row keeps ItemRow's default padding, because the dividers above and below it
        // are already spaced by its neighbours' top and bottom padding.
        ItemRow {
            ModelRowContent(loading, content)(this)
        }
        TLTDivider()
        ItemRow(
            padding = PaddingValues(top = ITEM_ROW_VERTICAL_SPACING)
        ) {
            OperatingSystemRowContent(loading, content)(this)
        }
    }
}

private fun LazyListScope.AccessLogs(
    state: RemoteMobileDeviceConnectionRecentAccessLogsState,
    onLogDetails: (RemoteMobileDeviceAccessLog) -> Unit
) {
    when (state) {
        is RemoteMobileDeviceConnectionRecentAccessLogsState.Content -> {
            // Keys are list positions, so a tile is matched by its index and not by the log it
            // shows. Every tile shares a null content type.
            itemsIndexed(
                state.recentLogs,
                key = { index, _ -> index },
                contentType = { _, _ -> null }
            ) { index, item ->
                RecentAccessLogListTile(
                    RecentLog.Real(
                        log = item,
                        onClick = { onLogDetails(item) }
                    )
                )
                // A divider is drawn between tiles but not after the last one: with 3 logs,
                // dividers follow indices 0 and 1 only.
                if (index < state.recentLogs.size - 1) {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }

        is RemoteMobileDeviceConnectionRecentAccessLogsState.Empty -> {
            // The empty message sits in a single item after a 16 dp gap. It is centred and capped
            // at two lines.
            item {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = state.title,
                    style = MaterialTheme.typography.titleSmall,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
        }

        is RemoteMobileDeviceConnectionRecentAccessLogsState.Loading -> {
            item {
                // All placeholder tiles share one list item. A count of 0 adds an empty item, and
                // a count of 3 gives three tiles with two dividers.
                repeat(state.logsPlaceholderCount) {
                    RecentAccessLogListTile(RecentLog.Placeholder(loading = true))
                    if (it < state.logsPlaceholderCount - 1) {
                        TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
        }

        is RemoteMobileDeviceConnectionRecentAccessLogsState.Error -> {
            // Matches the Loading branch, but the placeholders use loading = false, so their bars
            // stay at a fixed alpha instead of pulsing.
            item {
                repeat(state.logsPlaceholderCount) {
                    RecentAccessLogListTile(RecentLog.Placeholder(loading = false))
                    if (it < state.logsPlaceholderCount - 1) {
                        TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
        }
    }
}


/**
 * Wraps a section's rows in one list item, a Column painted with the theme background and padded
 * 16 dp horizontally.
 */
private fun LazyListScope.SpacedListItem(
    content: @Composable ColumnScope.() -> Unit
) {
    item {
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

@Composable
private fun RecentAccessLogListTile(log: RecentLog) {
    val density = LocalDensity.current
    // These measured sizes start at 0 dp, so placeholder bars are invisible until the first layout
    // pass reports real heights and triggers recomposition. Keying them on log resets them
    // whenever the tile shows a different entry.
    var leadingTextHeight: Dp by remember(log) { mutableStateOf(0.dp) }
    var trailingHeight: Dp by remember(log) { mutableStateOf(0.dp) }
    var disclosureIndicatorSize: Dp by remember(log) { mutableStateOf(0.dp) }
    // The bar width factors are kept through rememberSaveable and keyed on log, so a placeholder
    // keeps the same bar lengths across recomposition and state restoration.
    val widthFactorTitle by rememberSaveable(log) { TitleWidthFactor() }
    val widthFactorSubtitle by rememberSaveable(log) { SubtitleWidthFactor() }

    val transition = rememberInfiniteTransition("transition_leading_text")
    // Only a loading placeholder pulses, between 0.2 and 0.8 alpha, reversing every 1000 ms. For
    // every other tile the start and target are both 0.8, so the value never changes.
    val alpha by transition.animateFloat(
        initialValue = if (log is RecentLog.Placeholder && log.loading) 0.2f else 0.8f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "animation_placeholder_alpha"
    )
    // Placeholder bars use the dark-mode text field colour in a dark system theme and a fixed
    // colour otherwise.
    val placeholderColor = if (isSystemInDarkTheme()) {
        textFieldDarkModeColor
    } else {
        Color(0xFFE7E6E6)
    }

    // Placeholder tiles still lay out the text, subtitle and indicator at alpha 0, so their
    // measured heights can size the overlay bars without showing the content.
    val loadingLeadingAlpha = if (log is RecentLog.Real) 1f else 0f
    // The tile is clickable only for a real log while REMOTE_ACCESS_LOG_DETAILS is on.
    // Placeholders never respond to taps.
    Row(
        modifier = Modifier
            .then(
                if (log is RecentLog.Real && FeatureFlags.REMOTE_ACCESS_LOG_DETAILS) {
                    Modifier.clickable(onClick = log.onClick)
                } else {
                    Modifier
                }
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            BoxWithConstraints {
                // maxWidth is in pixels and is converted to dp with the current density below. For
                // example, 600 px at density 2 gives 300 dp, which the width factor then scales.
                val width = constraints.maxWidth

                Text(
                    modifier = Modifier
                        .alpha(loadingLeadingAlpha)
                        .onGloballyPositioned {
                            // Converting the measured pixel height to dp gives the title
                            // placeholder bar the same height as one line of the title text.
                            leadingTextHeight = with(density) { it.size.height.toDp() }
                        },
                    text = (log as? RecentLog.Real)?.log?.initiator ?: "",
                    style = listTileTitleTextStyle(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Placeholder bar shown over the hidden text while no real log is available
                if (log is RecentLog.Placeholder) {

                    // Drawn in the same box as the invisible title, so the bar takes the title's
                    // place and keeps the tile height stable.
                    Box(
                        modifier = Modifier
                            .width(with(density) { width.toDp() } * widthFactorTitle)
                            .height(leadingTextHeight)
                            .background(color = placeholderColor.copy(alpha = alpha))
                    )
                }
            }

            BoxWithConstraints {
                val width = constraints.maxWidth

                Row(
                    modifier = Modifier
                        .alpha(loadingLeadingAlpha)
                        .onGloballyPositioned {
                            // Records the subtitle row's height in dp so the subtitle placeholder
                            // bar matches it.
                            trailingHeight = with(density) { it.size.height.toDp() }
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    (log as? RecentLog.Real)?.log?.let {
                        // The company id is shown only for a real log, as "#" plus the id plus a
                        // trailing space, ahead of the company name.
                        Subtitle(
                            text = "#${it.companyId} ",
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = LocalContentColor.current,
                        )
                    }
                    // For placeholders this subtitle gets an empty string, so the row still has a
                    // measurable height.
                    Subtitle(
                        text = (log as? RecentLog.Real)?.log?.companyName ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                if (log is RecentLog.Placeholder) {

                    Box(
                        modifier = Modifier
                            .width(with(density) { width.toDp() } * widthFactorSubtitle)
                            .height(trailingHeight)
                            .background(color = placeholderColor.copy(alpha = alpha))
                    )
                }
            }
        }


        // The indicator column and its 16 dp gap appear only while
        // REMOTE_MOBILE_DEVICE_ACCESS_LOG_DETAILS is on. That flag is checked separately from the
        // one that makes the tile clickable.
        if (FeatureFlags.REMOTE_MOBILE_DEVICE_ACCESS_LOG_DETAILS) {
            Spacer(Modifier.width(16.dp))

            Box(
                modifier = Modifier.onGloballyPositioned {
                    // Only the indicator's height is recorded, and the placeholder below uses it
                    // for both sides, giving a square.
                    disclosureIndicatorSize =
                        with(density) { it.size.height.toDp() }
                }) {
                DisclosureIndicator(
                    modifier = Modifier.alpha(loadingLeadingAlpha),
                    contentDescription = "View log details"
                )

                if (log is RecentLog.Placeholder) {

                    // Covers the invisible indicator with a square bar of the measured size, in
                    // the same colour and alpha as the text bars.
                    Box(
                        modifier = Modifier
                            .width(disclosureIndicatorSize)
                            .height(disclosureIndicatorSize)
                            .background(color = placeholderColor.copy(alpha = alpha))
                    )
                }
            }
        }
    }
}
