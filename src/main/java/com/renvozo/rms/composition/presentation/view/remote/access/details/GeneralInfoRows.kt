package com.renvozo.rms.composition.presentation.view.remote.access.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.style.TextOverflow
import com.renvozo.features.remote.access.details.RemoteAccessDeviceInformationViewState
import com.renvozo.features.remote.access.details.RemoteAccessReachabilityViewState
import com.renvozo.rms.composition.compose.button.ExplanationActionButton
import com.renvozo.rms.composition.compose.text.LeadingText
import com.renvozo.rms.composition.compose.text.TrailingText
import kotlin.random.Random

// Placeholder bars take a random share of the width in [0.2, 1.0), so neighbouring bars differ.
internal fun widthFactorTitleDefault(): Float = 0.2f + Random.nextFloat() * 0.8f

internal fun widthFactorSubtitleDefault(): Float = 0.2f + Random.nextFloat() * 0.8f

@Composable
internal fun RowScope.ReachabilityRowContent(reachability: RemoteAccessReachabilityViewState) {
    LeadingText(value = "Status", loading = reachability is RemoteAccessReachabilityViewState.Loading)
    Spacer(Modifier.weight(1f))
    when (reachability) {
        is RemoteAccessReachabilityViewState.Status -> ReachabilityStatus(reachability.reachable)
        is RemoteAccessReachabilityViewState.Error -> Text(
            text = reachability.message,
            color = MaterialTheme.colorScheme.error,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        RemoteAccessReachabilityViewState.Loading -> Unit
    }
}

@Composable
internal fun RowScope.IpRowContent(ip: String) {
    LeadingText(value = "IP address")
    TrailingText(ip)
}

@Composable
internal fun RowScope.PortRowContent(port: String) {
    LeadingText(value = "Port")
    TrailingText(port)
}

@Composable
internal fun RowScope.ProtocolRowContent(
    protocol: String,
    networkLevelAuthentication: Boolean,
    onExplainNetworkLevelAuthentication: () -> Unit,
) {
    LeadingText(value = "Protocol")
    TrailingText(protocol)
    // The explanation button is shown only for accesses that require network level authentication.
    if (networkLevelAuthentication) {
        ExplanationActionButton(
            contentDescription = "Explain network level authentication",
            onExplain = onExplainNetworkLevelAuthentication,
        )
    }
}

@Composable
internal fun RowScope.CreatedAtRowContent(createdAt: String) {
    LeadingText(value = "Created at")
    TrailingText(createdAt)
}

// Device information rows, in the order the card shows them.
@Composable
internal fun RowScope.DeviceInfoItem1(loading: Boolean, content: RemoteAccessDeviceInformationViewState.Content?) =
    with(DeviceInfoNameRow(loading, content)) { Content() }

@Composable
internal fun RowScope.DeviceInfoItem2(
    loading: Boolean,
    content: RemoteAccessDeviceInformationViewState.Content?,
    clipboardManager: ClipboardManager,
) = with(DeviceInfoSerialRow(loading, content, clipboardManager)) { Content() }

@Composable
internal fun RowScope.DeviceInfoItem3(loading: Boolean, content: RemoteAccessDeviceInformationViewState.Content?) =
    with(DeviceInfoModelRow(loading, content)) { Content() }

@Composable
internal fun RowScope.DeviceInfoItem4(loading: Boolean, content: RemoteAccessDeviceInformationViewState.Content?) =
    with(DeviceInfoDescriptionRow(loading, content)) { Content() }

@Composable
internal fun RowScope.DeviceInfoItem5(loading: Boolean, content: RemoteAccessDeviceInformationViewState.Content?) =
    with(DeviceInfoConnectionTypeRow(loading, content)) { Content() }

@Composable
internal fun RowScope.WanIpItem(wanIP: String) = with(DeviceInfoWanIpRow(wanIP)) { Content() }

@Composable
internal fun RowScope.MobileOperatorItem(operator: String) = with(DeviceInfoOperatorRow(operator)) { Content() }
