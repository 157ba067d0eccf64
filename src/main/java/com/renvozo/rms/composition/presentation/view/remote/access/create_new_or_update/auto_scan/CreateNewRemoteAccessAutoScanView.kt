/*
 * Builds the auto-scan remote access screen by passing its scan state, scanned IP list, step list,
 * form fields and callbacks straight through to DeviceIPSelection, and adds a light and dark
 * preview of it. The view holds no state of its own.
 */
package com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.auto_scan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.renvozo.features.remote.access.core.domain.RemoteAccessProtocol
import com.renvozo.features.remote.access.create_or_update.auto_scan.AutoScanStep
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanState
import com.renvozo.features.remote.access.create_or_update.auto_scan.DeviceIP
import com.renvozo.features.remote.access.create_or_update.auto_scan.DeviceIPPort
import com.renvozo.rms.composition.presentation.RenvozoThemeWrapper
import com.renvozo.rms.features.common.text_field.InputField

/**
 * Renders the remote access auto-scan view.
 *
 * All inputs and callbacks are passed on to [DeviceIPSelection].
 */
@Composable
internal fun CreateNewRemoteAccessAutoScanView(
    autoScanState: CreateRemoteAccessAutoScanState,
    ipList: List<DeviceIP>,
    onScan: () -> Unit,
    nextStepEnabled: Boolean,
    previousStepEnabled: Boolean,
    onStepChanged: (Int) -> Unit,
    onSubmit: () -> Unit,
    steps: List<AutoScanStep>,
    onPortSelected: (DeviceIPPort) -> Unit,
    onIPSelected: (DeviceIP) -> Unit,
    device: InputField,
    name: InputField,
    ip: InputField,
    port: InputField,
    protocol: InputField,
    availableProtocols: List<RemoteAccessProtocol>,
    showNetworkLevelAuth: Boolean,
    isNetworkLevelAuthEnabled: Boolean,
    onNetworkLevelAuthChanged: () -> Unit,
    onExplainNetworkLevelAuth: () -> Unit
) {
    // The arguments are passed by position, so they must follow DeviceIPSelection's parameter
    // order, which differs from this function's own order: previousStepEnabled comes before
    // nextStepEnabled, and onStepChanged before onScan. Swapping two Booleans or two no-argument
    // lambdas would still compile, so check the order when you edit this call.
    DeviceIPSelection(
        autoScanState,
        ipList,
        previousStepEnabled,
        nextStepEnabled,
        onStepChanged,
        onScan,
        onSubmit,
        steps,
        onPortSelected,
        onIPSelected,
        device,
        name,
        ip,
        port,
        protocol,
        availableProtocols,
        showNetworkLevelAuth,
        isNetworkLevelAuthEnabled,
        onNetworkLevelAuthChanged,
        onExplainNetworkLevelAuth
    )
}

/**
 * The preview shows the screen in the DeviceNotSelected state with no scanned IPs, every
 * AutoScanStep and every RemoteAccessProtocol, and no-op callbacks. PreviewLightDark renders it
 * once in the light theme and once in the dark theme.
 */
@Composable
@PreviewLightDark
private fun CreateNewRemoteAccessAutoScanPreview() {
    RenvozoThemeWrapper {
        // The state is wrapped in remember, so the same instance is kept across recompositions of
        // the preview.
        CreateNewRemoteAccessAutoScanView(
            remember { CreateRemoteAccessAutoScanState.DeviceNotSelected },
            ipList = listOf(),
            onScan = {},
            nextStepEnabled = true,
            previousStepEnabled = true,
            onStepChanged = {},
            onSubmit = {},
            steps = AutoScanStep.entries,
            onPortSelected = {},
            onIPSelected = {},
            device = InputField(),
            name = InputField(),
            ip = InputField(),
            port = InputField(),
            protocol = InputField(),
            availableProtocols = RemoteAccessProtocol.entries,
            showNetworkLevelAuth = true,
            isNetworkLevelAuthEnabled = false,
            onNetworkLevelAuthChanged = {},
            onExplainNetworkLevelAuth = {}
        )
    }
}
