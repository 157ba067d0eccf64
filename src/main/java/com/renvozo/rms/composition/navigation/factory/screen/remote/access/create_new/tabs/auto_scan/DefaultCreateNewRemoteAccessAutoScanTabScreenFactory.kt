/*
 * Renders the auto-scan tab of the create-new remote access flow from a
 * CreateRemoteAccessAutoScanViewModel. Its state flows are collected as Compose state, so a new
 * value from any of them recomposes the screen. Those values, plus the view model's plain fields
 * and handler references, go to CreateNewRemoteAccessAutoScanView. A pop-up sits above that view,
 * and a loading overlay covers everything while an add is in progress.
 */
package com.renvozo.rms.composition.navigation.factory.screen.remote.access.create_new.tabs.auto_scan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanViewModel
import com.renvozo.rms.composition.compose.overlay.OverlayLoadingView
import com.renvozo.rms.composition.compose.pop_up.AnimatedPopUp
import com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.auto_scan.CreateNewRemoteAccessAutoScanTabScreenFactory
import com.renvozo.rms.composition.presentation.view.remote.access.create_new_or_update.auto_scan.CreateNewRemoteAccessAutoScanView

class DefaultCreateNewRemoteAccessAutoScanTabScreenFactory : CreateNewRemoteAccessAutoScanTabScreenFactory {
    @Composable
    override fun Compose(viewModel: CreateRemoteAccessAutoScanViewModel) {
        // Each collectAsState keeps a subscription while this composable stays in composition, and
        // a change in any of these values reruns this function.
        val ipList by viewModel.ipList.collectAsState()
        val autoScanState by viewModel.autoScanState.collectAsState()
        val popUp by viewModel.popUp.collectAsState()
        val isAdding by viewModel.isAdding.collectAsState()
        val previousEnabled by viewModel.previousEnabled.collectAsState()
        val nextEnabled by viewModel.nextEnabled.collectAsState()
        val showNetworkLevelAuthOption by viewModel.showNetworkLevelAuthOption.collectAsState()
        val networkLevelAuthEnabled by viewModel.networkLevelAuthEnabled.collectAsState()

        // Box stacks its children, so the overlay drawn after the Column covers the pop-up and
        // form instead of pushing them aside.
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // Placed first in the Column, so when shown it takes space above the form; its
                // padding leaves no top inset.
                AnimatedPopUp(
                    popUp = popUp,
                    padding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
                // These are read as plain properties rather than collected as flows, and are
                // handed to the view as they are.
                val steps = viewModel.steps
                val deviceField = viewModel.deviceField
                val nameField = viewModel.nameField
                val ipField = viewModel.ipField
                val portField = viewModel.portField
                val protocolField = viewModel.protocolField
                val availableProtocols = viewModel.availableProtocols

                // Arguments are positional, so their order must match the view's parameter list;
                // swapping two of one type, such as nextEnabled and previousEnabled, would still
                // compile but cross the wiring.
                CreateNewRemoteAccessAutoScanView(
                    autoScanState,
                    ipList,
                    viewModel::onScan,
                    nextEnabled,
                    previousEnabled,
                    viewModel::onStepChanged,
                    viewModel::onSubmit,
                    steps,
                    viewModel::onPortSelected,
                    viewModel::onIPSelected,
                    deviceField,
                    nameField,
                    ipField,
                    portField,
                    protocolField,
                    availableProtocols,
                    showNetworkLevelAuthOption,
                    networkLevelAuthEnabled,
                    viewModel::onNetworkLevelAuthChanged,
                    viewModel::onExplainNetworkLevelAuth
                )
            }

            // Drawn last in the Box, so it lies over the whole screen, and only while isAdding is
            // true.
            if (isAdding) OverlayLoadingView()
        }
    }
}
