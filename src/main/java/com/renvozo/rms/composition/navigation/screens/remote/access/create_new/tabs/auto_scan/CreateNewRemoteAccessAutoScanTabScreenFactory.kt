package com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.auto_scan

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.create_or_update.auto_scan.CreateRemoteAccessAutoScanViewModel

interface CreateNewRemoteAccessAutoScanTabScreenFactory {
    @Composable
    fun Compose(viewModel: CreateRemoteAccessAutoScanViewModel)
}
