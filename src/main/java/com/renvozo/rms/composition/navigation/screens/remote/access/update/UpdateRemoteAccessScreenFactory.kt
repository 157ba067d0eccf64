package com.renvozo.rms.composition.navigation.screens.remote.access.update

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.create_or_update.manual.CreateOrUpdateRemoteAccessManualViewModel

interface UpdateRemoteAccessScreenFactory {
    @Composable
    fun Compose(viewModel: CreateOrUpdateRemoteAccessManualViewModel)
}
