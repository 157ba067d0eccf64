/*
 * Builds fixed sample content for the remote access auto scan screen as two composable lambdas,
 * one bare and one wrapped in the app scaffold. The first passes CreateNewRemoteAccessAutoScanView
 * the Scanned state and a list of 21 devices. Only the first device lists real ports: SSH and SFTP
 * share port 22, HTTP and HTTPS use 80 and 443, and a custom entry follows. The other 20 devices
 * hold only a custom entry, so the device list is long enough to scroll. Every step and every
 * protocol entry is passed, along with prefilled input fields and empty callbacks, so nothing in
 * the preview changes state. The second lambda reuses the first inside TLTScaffold, so any edit to
 * the sample data shows in both previews.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.auto_scan

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.create_or_update.auto_scan.AutoScanStep
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanState
import com.renvozo.features.remote.access.create_or_update.auto_scan.DeviceIP
import com.renvozo.features.remote.access.create_or_update.auto_scan.DeviceIPPort
import com.renvozo.rms.compose.components.layout.TLTScaffold
import com.renvozo.rms.features.common.text_field.InputField

// Sample content for previewing the auto scan screen in the scanned state.
internal val autoScanPreview: @Composable () -> Unit = {
    CreateNewRemoteAccessAutoScanView(
        CreateRemoteAccessAutoScanState.Scanned,
        listOf(
            DeviceIP(
                "192.168.1.64",
                listOf(
                    DeviceIPPort("22", RemoteAccessProtocol.SSH),
                    DeviceIPPort("22", RemoteAccessProtocol.SFTP),
                    DeviceIPPort("80", RemoteAccessProtocol.HTTP),
                    DeviceIPPort("443", RemoteAccessProtocol.HTTPS),
                    DeviceIPPort.custom()
                )
            ),
            DeviceIP(
                "192.168.1.106",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.127",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.128",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.129",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.130",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.131",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.132",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.133",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.134",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.135",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.136",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.137",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.138",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.139",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.140",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.141",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.142",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.143",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.144",
                listOf(DeviceIPPort.custom())
            ),
            DeviceIP(
                "192.168.1.145",
                listOf(DeviceIPPort.custom())
            )
        ),
        {},
        true,
        true,
        {},
        {},
        AutoScanStep.entries,
        {},
        {},
        InputField(
            placeholder = "Search Devices",
            onClick = {}
        ),
        InputField(
            value = "Remote access",
            onClick = {}
        ),
        InputField(
            value = "192.168.0.1",
            onClick = {},
            keyboardType = InputField.KeyboardType.Number()
        ),
        InputField(
            value = "22",
            enabled = false,
            onClick = {},
            keyboardType = InputField.KeyboardType.Number()
        ),
        InputField(
            value = RemoteAccessProtocol.HTTPS.title,
            enabled = false,
            onClick = {}
        ),
        RemoteAccessProtocol.entries,
        true,
        true,
        {},
        {}
    )
}

/**
 * Shows the same sample screen inside the scaffold's content slot without building its own data,
 * so both previews stay in step when the device list or the fields change.
 */
internal val autoScanScaffoldPreview: @Composable () -> Unit = {
    TLTScaffold {
        // The lambda value has to be invoked with parentheses to emit its content into the current
        // composition; naming it alone would leave the scaffold empty.
        autoScanPreview()
    }
}
