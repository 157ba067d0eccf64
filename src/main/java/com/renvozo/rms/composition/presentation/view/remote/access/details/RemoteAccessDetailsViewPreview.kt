/*
 * Builds a design-time preview of RemoteAccessDetailsView from hard-coded sample values, wrapped
 * in TLTScaffold. A VNC remote access model with network level authentication enabled and two tags
 * is shown alongside a reachability status of true, a device-information content state and a
 * content state holding three recent logs. The logs are passed as plain RemoteAccessLog values
 * inside RecentRemoteAccessLogsViewState.Content. Each log carries two null fields, the same
 * company id 123 as the model, and already formatted byte, duration and time strings rather than
 * raw numbers, so the view only has to display them.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.core.domain.RemoteAccessTag
import com.renvozo.features.remote.access.core.domain.usecase.RemoteAccessDeviceInformation
import com.renvozo.features.remote.access.core.presentation.RemoteAccessModel
import com.renvozo.features.remote.access.details.RecentRemoteAccessLogsViewState
import com.renvozo.features.remote.access.details.RemoteAccessDeviceInformationViewState
import com.renvozo.features.remote.access.details.RemoteAccessReachabilityViewState
import com.renvozo.features.remote.access.logs.RemoteAccessLog
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.features.common.domain.model.device.DeviceConnectionType

@Preview(showSystemUi = true)
@Preview(showSystemUi = true, locale = "lt")
@Preview(showSystemUi = true, fontScale = 2f, locale = "lt")
@Composable
internal fun RemoteAccessDetailsPreviewContent() {
    // Every callback passed below is an empty lambda and refreshing is false, so tapping a log
    // row, viewing all logs, asking for the network level authentication explanation or pulling to
    // refresh does nothing. The preview therefore stays in a settled, loaded, non-refreshing
    // state.
    TLTScaffold {
        // The sample logs differ by protocol (SFTP, SSH, HTTPS), so each protocol's row rendering
        // shows up.
        RemoteAccessDetailsView(
            model = RemoteAccessModel(
                id = 1,
                deviceId = 999,
                name = "Remote Access",
                ip = "192.168.0.1",
                port = "777",
                protocol = RemoteAccessProtocol.VNC,
                networkLevelAuthentication = true,
                companyId = 123,
                companyName = "Company",
                tags = listOf(RemoteAccessTag(1, "Tag #1"), RemoteAccessTag(2, "Tag #2")),
                createdAt = "2099-12-31 23:59:59",
            ),
            onExplainNetworkLevelAuthentication = { },
            reachability = RemoteAccessReachabilityViewState.Status(true),
            deviceInfo = RemoteAccessDeviceInformationViewState.Content(
                RemoteAccessDeviceInformation(
                    model = "RUTX12",
                    serial = "6000358048",
                    name = "RUTX12 rauteris",
                    description = "some description",
                    connectionType = DeviceConnectionType.Valid("Mobile (5G / 5G)"),
                    wanIP = "192.168.0.1",
                    mobileOperator = "Sirse / Ezys",
                )
            ),
            recentLogs = RecentRemoteAccessLogsViewState.Content(
                listOf(
                    RemoteAccessLog(
                        1,
                        "test@email.com",
                        null,
                        null,
                        123,
                        "Company",
                        "930 Bytes",
                        "130 Bytes",
                        "29min 41s",
                        "2099-12-31 23:30:00",
                        RemoteAccessProtocol.SFTP,
                    ),
                    RemoteAccessLog(
                        2,
                        "someuser@email.com",
                        null,
                        null,
                        123,
                        "Company",
                        "930 Bytes",
                        "130 Bytes",
                        "29min 41s",
                        "2099-12-31 23:30:00",
                        RemoteAccessProtocol.SSH,
                    ),
                    RemoteAccessLog(
                        2,
                        "someuser@email.com",
                        null,
                        null,
                        123,
                        "Company",
                        "930 Bytes",
                        "130 Bytes",
                        "29min 41s",
                        "2099-12-31 23:30:00",
                        RemoteAccessProtocol.HTTPS,
                    ),
                )
            ),
            onLogDetails = { },
            onViewAllLogs = { },
            refreshing = false,
            onRefresh = { },
        )
    }
}
