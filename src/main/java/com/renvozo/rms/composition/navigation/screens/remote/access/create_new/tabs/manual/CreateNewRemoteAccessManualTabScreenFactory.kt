package com.renvozo.rms.composition.navigation.screens.remote.access.create_new.tabs.manual

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel

interface CreateNewRemoteAccessManualTabScreenFactory {
    @Composable
    fun Compose(viewModel: CreateOrUpdateRemoteAccessManualViewModel)
}
