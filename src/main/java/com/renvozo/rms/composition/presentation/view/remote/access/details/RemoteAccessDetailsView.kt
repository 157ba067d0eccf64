/*
 * Renders a remote access details screen as one pull-to-refresh, vertically scrolling column with
 * three sections: general connection info, device information and recent access logs. Connection
 * fields (IP, port, protocol, network level authentication, creation time) come from the model's
 * observed state. Reachability, device information and logs arrive as separate view states from
 * the caller, and each section picks its padding and rows from the current variant. Log tiles
 * share one layout for real entries and placeholders: the text is laid out but made invisible, and
 * its measured size drives the animated placeholder bars drawn over it. Two feature flags control
 * the "View all history" button, tile clicks and the disclosure indicator.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.details.RecentRemoteAccessLogsViewState
import com.renvozo.features.remote.access.details.RemoteAccessDeviceInformationViewState
import com.renvozo.features.remote.access.details.RemoteAccessReachabilityViewState
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.rms.compose.components.elements.TLTDivider
import com.renvozo.rms.compose.components.text.Subtitle
import com.renvozo.rms.compose.theme.lightGreen
import com.renvozo.rms.compose.theme.lightRed
import com.renvozo.rms.compose.theme.textFieldDarkModeColor
import com.renvozo.rms.composition.FeatureFlags
import com.renvozo.rms.composition.compose.button.RMSTextButton
import com.renvozo.rms.composition.compose.common.DisclosureIndicator
import com.renvozo.rms.composition.compose.common.ITEM_ROW_VERTICAL_SPACING
import com.renvozo.rms.composition.compose.common.ItemRow
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.style.cardSubtitleTextStyle
import com.renvozo.rms.composition.compose.text.style.listTileTitleTextStyle
import com.renvozo.rms.composition.compose.view.RefreshableView
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper

@Composable
fun RemoteAccessDetailsView(
    model: RemoteAccessModel,
    onExplainNetworkLevelAuthentication: () -> Unit,
    reachability: RemoteAccessReachabilityViewState,
    deviceInfo: RemoteAccessDeviceInformationViewState,
    recentLogs: RecentRemoteAccessLogsViewState,
    onLogDetails: (RemoteAccessLog) -> Unit,
    onViewAllLogs: () -> Unit,
    refreshing: Boolean,
    onRefresh: () -> Unit,
) {
    // Recomposes the screen with each new state value from the model, so IP, port, protocol and
    // creation time always show the latest emission.
    val state by model.state.collectAsState()

    // The refreshing flag is passed as a lambda, so the refresh indicator reads it when needed
    // rather than having the value captured once.
    RefreshableView(
        onRefresh = onRefresh,
        isRefreshing = { refreshing },
    ) {
        // The scroll modifier comes before the top padding, so the 16dp gap scrolls with the
        // content. animateContentSize smooths height changes when sections swap between loading,
        // error and content rows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = 16.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only the protocol's title string is passed down, so the row content never sees the
            // protocol object itself.
            GeneralInfo(
                reachability = reachability,
                ip = state.ip,
                port = state.port,
                protocol = state.protocol.title,
                networkLevelAuthentication = state.networkLevelAuthentication,
                onExplainNetworkLevelAuthentication = onExplainNetworkLevelAuthentication,
                createdAt = state.createdAt
            )
            Spacer(Modifier.height(32.dp))
            DeviceInfo(deviceInfo)
            Spacer(Modifier.height(32.dp))
            AccessLogs(
                recentLogs,
                onLogDetails,
                onViewAllLogs,
            )
        }
    }
}

/**
 * Design-time preview only; it wraps the preview content in the app theme so colors and typography
 * resolve as they do at runtime.
 */
@Composable
@Preview(showBackground = true)
private fun RemoteAccessDetailsPreview() {
    RenvozoThemeWrapper {
        RemoteAccessDetailsPreviewContent()
    }
}

/**
 * Lays out five rows separated by dividers: reachability, IP, port, protocol and creation time.
 * The top and bottom rows get one-sided padding so the section starts and ends flush with its
 * container.
 */
@Composable
private fun ColumnScope.GeneralInfo(
    reachability: RemoteAccessReachabilityViewState,
    ip: String,
    port: String,
    protocol: String,
    networkLevelAuthentication: Boolean,
    onExplainNetworkLevelAuthentication: () -> Unit,
    createdAt: String,
) {
    ListItem {
        ItemRow(
            padding = PaddingValues(
                bottom = when (reachability) {
                    is RemoteAccessReachabilityViewState.Status -> 8.dp
                    is RemoteAccessReachabilityViewState.Error -> 10.dp
                    else -> 12.dp
                }
            ),
        ) {
            ReachabilityRowContent(reachability)
        }
        TLTDivider()
        ItemRow {
            IpRowContent(ip)
        }
        TLTDivider()
        ItemRow {
            PortRowContent(port)
        }
        TLTDivider()
        // When network level authentication is on, the row gets 8dp vertical padding instead of
        // 12dp, leaving room for the taller content that explains the setting.
        ItemRow(
            padding = PaddingValues(
                vertical = if (networkLevelAuthentication) 8.dp else 12.dp
            ),
        ) {
            ProtocolRowContent(
                protocol = protocol,
                networkLevelAuthentication = networkLevelAuthentication,
                onExplainNetworkLevelAuthentication = { onExplainNetworkLevelAuthentication() },
            )
        }
        TLTDivider()
        ItemRow(
            padding = PaddingValues(
                top = ITEM_ROW_VERTICAL_SPACING,
            ),
        ) {
            CreatedAtRowContent(createdAt)
        }
    }
}

/**
 * Builds the device information card from a view state that may be Loading, Content or another
 * variant. Five fixed rows are always shown. WAN IP and mobile operator rows are added only when
 * the content carries those values.
 */
@Composable
private fun ColumnScope.DeviceInfo(state: RemoteAccessDeviceInformationViewState) {
    val clipboardManager = LocalClipboardManager.current

    // Any state other than Loading counts as not loading. Any state other than Content yields a
    // null content, so in an error-like state the item rows get loading = false and no data.
    val loading = state is RemoteAccessDeviceInformationViewState.Loading
    val content = state as? RemoteAccessDeviceInformationViewState.Content

    ListItem {
        LeadingText(value = "Device information", isTitle = true)
        Spacer(Modifier.height(16.dp))
        ItemRow(
            padding = PaddingValues(
                bottom = ITEM_ROW_VERTICAL_SPACING
            ),
        ) {
            DeviceInfoItem1(
                loading = loading,
                content = content
            )
        }
        TLTDivider()
        ItemRow(
            padding = PaddingValues(
                vertical = if (loading) 12.dp else 8.dp,
            ),
        ) {
            DeviceInfoItem2(
                loading = loading,
                content = content,
                clipboardManager = clipboardManager
            )
        }
        TLTDivider()
        ItemRow {
            DeviceInfoItem3(
                loading = loading,
                content = content
            )
        }
        TLTDivider()
        ItemRow {
            DeviceInfoItem4(
                loading = loading,
                content = content
            )
        }
        TLTDivider()
        // When loading, the top padding is 12dp, otherwise 8dp. The bottom padding reuses the same
        // value only if another row follows.
        val valuePlaceholderVerticalPadding = if (loading) 12.dp else 8.dp
        // No bottom padding when this is the last row of the card
        val valuePlaceholderBottomPadding = if (
            content?.info?.wanIP != null ||
            content?.info?.mobileOperator != null
        ) valuePlaceholderVerticalPadding else 0.dp
        ItemRow(
            padding = PaddingValues(
                top = valuePlaceholderVerticalPadding,
                bottom = valuePlaceholderBottomPadding,
            ),
        ) {
            DeviceInfoItem5(
                loading = loading,
                content = content
            )
        }
        // Each optional row draws its own divider first, so no dangling divider appears when the
        // value is null.
        content?.info?.wanIP?.let {
            TLTDivider()
            ItemRow(
                padding = PaddingValues(
                    top = ITEM_ROW_VERTICAL_SPACING,
                    bottom = if (
                        content.info.mobileOperator != null
                    ) ITEM_ROW_VERTICAL_SPACING else 0.dp
                ),
            ) {
                WanIpItem(it)
            }
        }
        content?.info?.mobileOperator?.let {
            TLTDivider()
            ItemRow(
                padding = PaddingValues(
                    top = ITEM_ROW_VERTICAL_SPACING,
                    bottom = 0.dp
                ),
            ) {
                MobileOperatorItem(it)
            }
        }
    }
}

/**
 * Draws a header row and then a body chosen by the logs state. Real tiles, placeholder tiles and
 * the empty message sit directly in the caller's column. Only the header and the empty message are
 * wrapped in the padded ListItem.
 */
@Composable
private fun ColumnScope.AccessLogs(
    state: RecentRemoteAccessLogsViewState,
    onLogDetails: (RemoteAccessLog) -> Unit,
    onViewAllLogs: () -> Unit,
) {
    ListItem {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LeadingText(
                modifier = Modifier.weight(1f),
                value = "Recent access logs",
                isTitle = true,
            )
            // Empty counts as having logs here, so the history button can still appear when no
            // recent entries exist. It stays hidden for Error, Loading and any other state.
            val hasLogs = state is RecentRemoteAccessLogsViewState.Content ||
                    state is RecentRemoteAccessLogsViewState.Empty
            if (FeatureFlags.DEVICE_REMOTE_ACCESS_LOGS && hasLogs) {
                RMSTextButton(
                    text = "View all history",
                    onClick = onViewAllLogs,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
    }

    when (state) {
        is RecentRemoteAccessLogsViewState.Content -> {
            // Each entry becomes a clickable Real wrapper whose click reports that exact entry
            // back to the caller.
            state.recentLogs.forEachIndexed { index, recentLog ->
                RecentAccessLogListTile(
                    log = RecentLog.Real(
                        log = recentLog,
                        onClick = { onLogDetails(recentLog) },
                    )
                )
                // Dividers go only between tiles. For example, three logs produce dividers after
                // indices 0 and 1, which is two dividers and none after the last tile.
                if (index < state.recentLogs.size - 1) {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
        is RecentRemoteAccessLogsViewState.Empty -> {
            ListItem {
                Spacer(Modifier.height(16.dp))
                // The empty title is centered and capped at two lines. Longer text is cut at the
                // second line.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = state.title,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
        is RecentRemoteAccessLogsViewState.Error -> {
            // An error shows a fixed number of still placeholders with loading = false. These get
            // a constant alpha instead of the pulsing animation.
            repeat(state.logsPlaceholderCount) { index ->
                RecentAccessLogListTile(
                    log = RecentLog.Placeholder(loading = false)
                )
                if (index < state.logsPlaceholderCount - 1) {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
        is RecentRemoteAccessLogsViewState.Loading -> {
            repeat(state.logsPlaceholderCount) { index ->
                RecentAccessLogListTile(RecentLog.Placeholder(loading = true))
                if (index < state.logsPlaceholderCount - 1) {
                    TLTDivider(modifier = Modifier.padding(horizontal = 16.dp))
                }
            }
        }
        else -> Unit
    }
}

/**
 * Renders one log row for either a real entry or a placeholder. The same Text and Row are always
 * laid out, so the row height matches in every state. For placeholders, the text is hidden and
 * solid bars are sized from the measured text heights.
 */
@Suppress("LongMethod")
@Composable
private fun RecentAccessLogListTile(log: RecentLog) {
    val density = LocalDensity.current

    // Measured heights start at 0.dp, so placeholder bars have no height until the first layout
    // reports a size. remember(log) resets them whenever a different log value arrives.
    var titleHeight by remember(log) { mutableStateOf(0.dp) }
    var subtitleHeight by remember(log) { mutableStateOf(0.dp) }
    var disclosureIndicatorHeight by remember(log) { mutableStateOf(0.dp) }

    // The width fractions are only read, never reassigned. They therefore stay fixed for a given
    // log, including across saved-state restoration.
    val percentageTitle by rememberSaveable(log) { mutableFloatStateOf(widthFactorTitleDefault()) }
    val percentageSubtitle by rememberSaveable(log) {
        mutableFloatStateOf(widthFactorSubtitleDefault())
    }

    val placeholdersTransition = rememberInfiniteTransition("transition_leading_text")
    // A loading placeholder pulses between 0.2 and 0.8 alpha over 1000ms, reversing each cycle.
    // For any other log, the initial and target are both 0.8, so the "animation" holds a constant
    // 0.8.
    val initialPlaceholdersAlpha = if (
        log is RecentLog.Placeholder && log.loading
    ) 0.2f else 0.8f
    val placeholdersAlpha by placeholdersTransition.animateFloat(
        initialValue = initialPlaceholdersAlpha,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "animation_placeholder_alpha",
    )
    val placeholderColor = if (isSystemInDarkTheme()) {
        textFieldDarkModeColor
    } else Color(0xFFE7E6E6)

    // Both placeholder variants count as loading, so text and indicator are hidden in the error
    // state as well as while loading.
    val isLoading = log !is RecentLog.Real
    val logEntry = (log as? RecentLog.Real)?.log
    val onClick = (log as? RecentLog.Real)?.onClick

    // Placeholders have no entry, so the title and subtitle become empty strings. The "#id "
    // prefix is omitted whenever the company id is null.
    val titleText = logEntry?.initiator ?: ""
    val subtitlePrefix = logEntry?.companyId?.let { "#$it " }
    val subtitleText = logEntry?.companyName ?: ""
    Row(
        modifier = Modifier
            .then(if (
                onClick != null &&
                FeatureFlags.REMOTE_ACCESS_LOG_DETAILS
            ) Modifier.clickable { onClick() } else Modifier)
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            BoxWithConstraints {
                Text(
                    text = titleText,
                    modifier = Modifier
                        .alpha(if (isLoading) 0f else 1f)
                        .onGloballyPositioned { layoutCoordinates ->
                            val result = layoutCoordinates.size
                            titleHeight = with(density) {
                                result.height.toDp()
                            }
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = listTileTitleTextStyle(),
                )
                // Placeholder bar sized to the measured text height and a fraction of the available width
                if (log is RecentLog.Placeholder) {
                    // BoxWithConstraints supplies the maximum width in pixels. The bar's width is
                    // that width in dp times the title fraction, and its height is the measured
                    // title height.
                    val width = with(density) { constraints.maxWidth.toDp() }
                    Box(
                        modifier = Modifier
                            .width(width * percentageTitle)
                            .height(titleHeight)
                            .background(placeholderColor.copy(alpha = placeholdersAlpha))
                    )
                }
            }
            BoxWithConstraints {
                // The prefix and company name are measured together as one row, so the subtitle
                // bar matches the combined subtitle height.
                Row(
                    modifier = Modifier
                        .alpha(if (isLoading) 0f else 1f)
                        .onGloballyPositioned { layoutCoordinates ->
                            val result = layoutCoordinates.size
                            subtitleHeight = with(density) {
                                result.height.toDp()
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    subtitlePrefix?.let {
                        // Only the prefix is given the current content color explicitly; the
                        // company name uses Subtitle's own color.
                        Subtitle(
                            text = it,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            color = LocalContentColor.current,
                        )
                    }
                    Subtitle(
                        text = subtitleText,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                if (log is RecentLog.Placeholder) {
                    val width = with(density) { constraints.maxWidth.toDp() }
                    Box(
                        modifier = Modifier
                            .width(width * percentageSubtitle)
                            .height(subtitleHeight)
                            .background(placeholderColor.copy(alpha = placeholdersAlpha))
                    )
                }
            }
        }
        // The indicator column, including its 16dp gap, exists only when log details are enabled.
        // When it is off, the text column takes the full width.
        if (FeatureFlags.REMOTE_ACCESS_LOG_DETAILS) {
            Spacer(Modifier.width(16.dp))
            Box(
                modifier = Modifier
                    .onGloballyPositioned { layoutCoordinates ->
                        val result = layoutCoordinates.size
                        // The indicator box's measured height is reused as both the width and the
                        // height of a square placeholder that covers the hidden indicator.
                        disclosureIndicatorHeight = with(density) {
                            result.height.toDp()
                        }
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                DisclosureIndicator(
                    modifier = Modifier.alpha(if (isLoading) 0f else 1f),
                    contentDescription = "View log details",
                )
                if (log is RecentLog.Placeholder) {
                    Box(
                        modifier = Modifier
                            .width(disclosureIndicatorHeight)
                            .height(disclosureIndicatorHeight)
                            .background(placeholderColor.copy(alpha = placeholdersAlpha))
                    )
                }
            }
        }
    }
}

/**
 * Wraps content in a column with 16dp horizontal padding. The ColumnScope receiver limits calls to
 * inside another column's content.
 */
@Composable
private fun ColumnScope.ListItem(
    content: @Composable () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}

/**
 * Draws a rounded pill with white text. It is green with "Reachable" when reachable, and red with
 * "Unreachable" otherwise.
 */
@Composable
internal fun ReachabilityStatus(reachable: Boolean) {
    val foregroundColor = Color.White
    val backgroundColor = if (reachable) lightGreen else lightRed
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(backgroundColor)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = if (reachable) "Reachable" else "Unreachable",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = cardSubtitleTextStyle().copy(
                color = foregroundColor,
            )
        )
    }
}
