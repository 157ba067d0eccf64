/*
 * Renders the mobile device details view in the Compose preview pane, inside the app theme wrapper
 * and scaffold. The preview passes every state as Content with fixed values and fills
 * recentLogsState from generateLogs. All callbacks are empty lambdas, so clicks and refresh do
 * nothing here.
 */
package com.renvozo.rms.composition.presentation.view.remote.mobile_device.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDevice
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceAccessLog
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceConnection
import com.renvozo.features.remote.mobile_device.core.domain.RemoteMobileDeviceTag
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionRecentAccessLogsState
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceConnectionState
import com.renvozo.features.remote.mobile_device.details.RemoteMobileDeviceState
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.rms.features.common.domain.model.TrimmedValue

/**
 * The function takes no parameters, which the preview tooling needs to call it.
 */
@Preview
@Composable
private fun RemoteMobileDeviceDetailsPreview() {
    // The theme wrapper sits outermost so the scaffold and the details view are composed inside
    // it.
    RenvozoThemeWrapper {
        TLTScaffold {
            // TrimmedValue wraps the strings used below as the connection name and company name.
            val model = TrimmedValue("AcmePhone 1 Premium Edition")
            val manufacturer = TrimmedValue("Acme Systems")

            // Every state is Content and refreshing is false, so this preview covers only the
            // loaded case with no refresh running. The device values and connection values are set
            // separately and need not match.
            RemoteMobileDeviceDetailsView(
                connectionState = RemoteMobileDeviceConnectionState.Content(
                    RemoteMobileDeviceConnection(
                        id = 1,
                        mobileDeviceId = 23,
                        name = model,
                        companyId = 48,
                        companyName = manufacturer,
                        model = "1 Premium Edition",
                        protocol = "WebRTC",
                        createdAt = "2099-12-31 23:59:59",
                        tags = listOf(
                            RemoteMobileDeviceTag(id = 999, name = "Acme"),
                            RemoteMobileDeviceTag(id = 555, name = "Systems")
                        )
                    )
                ),
                deviceState = RemoteMobileDeviceState.Content(
                    device = RemoteMobileDevice(
                        id = 1,
                        manufacturer = "Samsung",
                        model = "Galaxy S22 Ultra",
                        operatingSystem = "Android"
                    )
                ),
                recentLogsState = RemoteMobileDeviceConnectionRecentAccessLogsState.Content(
                    recentLogs = generateLogs(15)
                ),
                onViewAllLogs = {},
                onLogDetails = {},
                refreshing = false,
                onRefresh = {}
            )
        }
    }
}

/**
 * Builds amount logs with ids 1 to amount; for 15 the ids run 1 through 15, zero gives an empty
 * list, and a negative amount makes List throw IllegalArgumentException.
 */
private fun generateLogs(amount: Int): List<RemoteMobileDeviceAccessLog> {
    // List calls the lambda once per index starting at 0, so index + 1 makes ids and initiator
    // numbers start at 1.
    return List(amount) { index ->
        val currentIndex = index + 1

        // Only id and initiator change between entries; company, data sizes, duration and
        // timestamp are the same in every log.
        RemoteMobileDeviceAccessLog(
            id = currentIndex,
            companyId = 123,
            companyName = "Acme Systems",
            initiator = "email$currentIndex@email.com",
            sentData = "1.2 MB",
            receivedData = "3.4 MB",
            duration = "45min 4s",
            createdAt = "2099-12-31 23:59:59"
        )
    }
}
