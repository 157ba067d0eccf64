package com.renvozo.rms.composition.navigation.screens.remote.access.list

import androidx.compose.runtime.Composable
import com.renvozo.features.remote.access.list.RemoteAccessListViewModel

interface DeviceRemoteAccessListScreenFactory {
    @Composable
    fun Compose(viewModel: RemoteAccessListViewModel)
}
